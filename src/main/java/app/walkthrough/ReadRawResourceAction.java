/*
 * Reads a raw text resource in the background and passes the result to LoadHtmlCallback on the UI
 * thread. WalkthroughTermsFragment.loadDocument hands it to Anko's doAsync, so invoke runs off the
 * main thread with the async context as its receiver.
 */
package app.walkthrough;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.config.contract.AppUtils;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class ReadRawResourceAction extends Lambda implements Function1 {

    public final WalkthroughTermsFragment fragment;

    public final int rawResId;

    public ReadRawResourceAction(WalkthroughTermsFragment walkthroughTermsFragment, int i) {
        super(1);
        this.fragment = walkthroughTermsFragment;
        this.rawResId = i;
    }

    public Object invoke(Object receiver) {
        AnkoAsyncContext asyncContext = (AnkoAsyncContext) receiver;
        String html = null;
        // A null receiver makes it throw instead.
        if (asyncContext != null) {
            try {
                // If the fragment is not attached or the resource id does not exist, this throws;
                // the outer catch only logs the error, so no UI callback is posted.
                InputStream inputStream = this.fragment.getResources().openRawResource(this.rawResId);
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 4096);
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        // readLine strips line terminators and the lines are appended with no
                        // separator, so a file holding "<p>a</p>" and "<p>b</p>" on two lines
                        // becomes "<p>a</p><p>b</p>".
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                    String text = sb.toString();
                    bufferedReader.close();
                    html = text;
                } catch (IOException unused) {
                }
                // Hands the loaded text back to the UI thread.
                AsyncKt.uiThread(asyncContext, new LoadHtmlCallback(this, html));
            } catch (Exception e) {
                AppUtils.Helpers.logError(asyncContext, String.valueOf(e));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
