/*
 * Renders one courtesy beneficiary as a three-cell row of full name, beneficiary kind and discount
 * percentage, and keeps the entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CortesiaBeneficiario;
import com.lanbemex.ventaboletos.entidad.TipoCortesiaDescuento;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCortesiaBeneficiario implements ListitemRenderer {

	public RenderCortesiaBeneficiario() {
		super();
	}

	@Override
	public void render(Listitem lstm, Object data) throws Exception {
		
		CortesiaBeneficiario cortesiaBeneficiario = (CortesiaBeneficiario)data;
		
		// US symbols fix the separators whatever the server locale is, so a percentage of 1234.5
		// shows as 1,234.50 and 7 shows as 7.00.
		DecimalFormat df = new DecimalFormat("###,###,##0.00", new DecimalFormatSymbols(Locale.US));
		
		StringBuilder sb = new StringBuilder("");
		
		// Each non-null name part is appended and a missing part is skipped. A beneficiary with
		// only a first name therefore yields that name followed by one trailing space.
		if(cortesiaBeneficiario.getNombBenef() != null)
			sb.append(cortesiaBeneficiario.getNombBenef()).append(" ");
		
		if(cortesiaBeneficiario.getNombPaterno() != null)
			sb.append(cortesiaBeneficiario.getNombPaterno()).append(" ");
		
		if(cortesiaBeneficiario.getNombMaterno() != null)
			sb.append(cortesiaBeneficiario.getNombMaterno());
		
		Listcell lc = new Listcell(sb.toString());
		lc.setParent(lstm);
		
		if (cortesiaBeneficiario.getIndtipobenef() != null) {
			String status;
			// Only "E" reads Empleado. Every other non-null code reads Familiar, and null shows a
			// dash.
			if (cortesiaBeneficiario.getIndtipobenef().equals("E")) {
				status = "Empleado";
			} else {
				status = "Familiar";
			}
			
			lc = new Listcell(status);
		} else {
			lc = new Listcell("-");
		}
		lc.setParent(lstm);
		
		TipoCortesiaDescuento tcd = cortesiaBeneficiario.getDescuento();
		
		if(tcd!=null){
			lc = new Listcell(df.format(tcd.getPorcdescuento()));
		}else{
			lc = new Listcell("-");
		}
		
		lc.setParent(lstm);
		lstm.setAttribute("data",cortesiaBeneficiario);
	}	
}
