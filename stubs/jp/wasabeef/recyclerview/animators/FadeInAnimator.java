/** Stand-in for recyclerview-animators' FadeInAnimator: the item animator set on a list (the RecyclerView stand-in runs no item animations). */
package jp.wasabeef.recyclerview.animators;

import androidx.recyclerview.widget.RecyclerView;

public class FadeInAnimator extends RecyclerView.ItemAnimator {
}
