/*
 * Resolves label names through ZK's Labels resource lookup. A private constructor means callers
 * get the object only from getInstance, which creates it on first use and hands back that same
 * object afterwards.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.labellocator;

import org.zkoss.util.resource.Labels;

public class ZKMenuLabelLocator implements MenuLabelLocator {

	private static MenuLabelLocator INSTANCE;
	
	private ZKMenuLabelLocator(){}
	
	@Override
	public String getLabel(String labelName) {
		
		// The answer depends on the label resources ZK has loaded for the current locale.
		return Labels.getLabel(labelName);
	}
	
	public static MenuLabelLocator getInstance(){
		if(INSTANCE == null){
			INSTANCE = new ZKMenuLabelLocator();
		}
		
		return INSTANCE;
	}

}
