/*
 * A list row with a public text and a no-argument Kotlin callback, both null until assigned. The
 * id and hashCode come from the text's hash, so text must be set before either is called. getCount
 * is 232.
 */
package app.client.ui.list.common;

import app.model.item.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextListItem implements ListItem {

	@Override
	public int hashCode() {
		CharSequence text =  this.text;
		return text.hashCode();
	}

	public Function0<Unit> model;
	@Override
	public int getCount() {
		return 232;
	}

	@Override
	public int getItemId() {
		CharSequence text =  this.text;
		return text.hashCode();
	}

	public CharSequence text;
}
