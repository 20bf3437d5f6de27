package app.core.ui;

import nl.talririx.views.UsersAheadView;
import rx.functions.Action1;

/**
 * Shows each new number of users ahead in the view.
 */
public final class UsersAheadListener implements Action1<Integer> {
    public final UsersAheadView view;

    public UsersAheadListener(UsersAheadView view) {
        this.view = view;
    }

    @Override
    public void call(Integer count) {
        // Stored first, because the text and visibility updates below read the count from the
        // view.
        UsersAheadView.accessSetUsersAheadCount(view, count);
        UsersAheadView.accessUpdateUsersAheadText(view);
        UsersAheadView.accessUpdateVisibility(view);
    }
}
