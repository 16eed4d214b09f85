/*
 * Shows each FiscalAliquotaEmpresa in a ZK listbox as four text cells (id, empresa, totalizador,
 * icms) and stores the entity on the list item.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.FiscalAliquotaEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class AliquotaECFListItemRenderer implements ListitemRenderer{
	
	@Override
	public void render(Listitem listItem, Object obj) throws Exception {
		// Only FiscalAliquotaEmpresa models are expected here, and each of the four shown fields
		// must be non-null, since toString is called on each one directly.
		FiscalAliquotaEmpresa fae = (FiscalAliquotaEmpresa) obj;

		Listcell id = new Listcell(fae.getFiscalAliquotaEmpresaId().toString());
		id.setParent(listItem);
		
		Listcell empresa = new Listcell(fae.getEmpresa().toString());
		empresa.setParent(listItem);
		
		Listcell totalizador = new Listcell(fae.getTotalizador().toString());
		totalizador.setParent(listItem);
		
		Listcell icms = new Listcell(fae.getIcms().toString());
		icms.setParent(listItem);
		
		// The row keeps its entity under "data", so code handling the listbox can get the entity
		// back from the item.
		listItem.setAttribute("data", obj);
		
	}

}
