/*
 * Builds one list row for an email configuration test step: a status icon cell, then the task text
 * and status text, and stores the step object on the row under the "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.web.gui.controladores.catalogos.ViewTestEmailController;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTestEmail implements ListitemRenderer{

	
	public void render(Listitem lstm, Object o) throws Exception {
		ViewTestEmailController.EmailConfigurationTestVO testVO = (ViewTestEmailController.EmailConfigurationTestVO)o;
		
		Listcell lc = new Listcell();
		
		// The status codes "EA", "C" and "F" each pick their own icon. Any other code leaves this
		// first cell without an image, but the cell is still added, so the later cells stay in
		// their columns.
		if(testVO.getCodStatus().equals("EA")) {
			lc.setImage("/gui/img/play_icon.png");
		} else if( testVO.getCodStatus().equals("C") ) {
			lc.setImage("/gui/img/check_icon.png");
		} else if( testVO.getCodStatus().equals("F") ) {
			lc.setImage("/gui/img/close_icon.png");
	
		}
		lc.setParent(lstm);
		
		lc = new Listcell(testVO.getTarefa());
		lc.setParent(lstm);
		
		lc = new Listcell(testVO.getStatus());
		lc.setParent(lstm);

		lstm.setAttribute("data", testVO);
	}
}
