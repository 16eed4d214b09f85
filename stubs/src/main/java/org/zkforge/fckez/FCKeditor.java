/*
 * Stand-in for the ZK rich-text editor component org.zkforge.fckez.FCKeditor (the ZK Forge FCKeditor
 * add-on, which no package registry serves). The package screen keeps the package description as
 * its HTML text through getValue/setValue, so here it is a multi-line text box holding that text.
 */
package org.zkforge.fckez;

import org.zkoss.zul.Textbox;

public class FCKeditor extends Textbox {

	private static final long serialVersionUID = 1L;

	public FCKeditor() {
		super();
		// The user edits the raw HTML as plain text, unlike the real FCKeditor, which shows it
		// formatted with a rich-text toolbar.
		setMultiline(true);
	}
}
