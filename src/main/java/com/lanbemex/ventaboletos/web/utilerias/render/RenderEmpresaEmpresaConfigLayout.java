/*
 * Fills a layout-config row with sale type, print layout and an email checkbox, and stores the
 * EmpresaConfigLayout under "data"; a null row object adds nothing.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EmpresaConfigLayout;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renderiza uma linha na tabela de layout.<br>
 */
public class RenderEmpresaEmpresaConfigLayout implements ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object selected) throws Exception {
		Listcell lc = new Listcell();
		if (selected != null) {
			EmpresaConfigLayout empresaConfigLayout = (EmpresaConfigLayout) selected;
			lc = new Listcell(empresaConfigLayout.getTipoVenta() != null ? empresaConfigLayout.getTipoVenta().getDesctipoventa() : "");
			lc.setParent(listItem);
			
			// The layout text is the description, a dash and the name of the language enum
			// constant; a layout that is set must also have a language.
			lc = new Listcell(empresaConfigLayout.getImpresionlayoutconfigId() != null ? empresaConfigLayout.getImpresionlayoutconfigId().getDescricao() + " - " + empresaConfigLayout.getImpresionlayoutconfigId().getLinguagem().name() : "");
			lc.setParent(listItem);
			
			lc = new Listcell();
			// A null email flag counts as false; the checkbox is disabled, so it only displays the
			// value.
			boolean indEmail = (empresaConfigLayout.getIndEmail() != null ? empresaConfigLayout.getIndEmail() : false);
			Checkbox chk = new Checkbox();
			chk.setDisabled(Boolean.TRUE);
			chk.setChecked(indEmail);
			lc.appendChild(chk);
			lc.setParent(listItem);
			
			listItem.setAttribute("data", empresaConfigLayout);
		}
	}

}
