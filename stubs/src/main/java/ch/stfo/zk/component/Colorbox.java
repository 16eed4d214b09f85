/*
 * Stand-in for the ZK colour picker component ch.stfo.zk.component.Colorbox (a ZK add-on that no
 * package registry serves). The managed-pricing screens keep the chosen colour as its code text,
 * for example "#FF0000", through getValue/setValue, so here it is a text box that holds the code.
 */
package ch.stfo.zk.component;

import org.zkoss.zul.Textbox;

public class Colorbox extends Textbox {

	private static final long serialVersionUID = 1L;

	public Colorbox() {
		super();
	}

	public Colorbox(String value) {
		super(value);
	}
}
