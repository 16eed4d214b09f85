/*
 * Renders a route-section row, but only when the section is active. The row holds three pairs of
 * fare coefficient and its kilometres, then the granting body, the service class description and
 * the total kilometres. Kilometres are summed as their cells are built, so the total depends on
 * the three km blocks running before it. An inactive section gets no cells and no data attribute;
 * its row is only hidden. Each km value and the total are formatted by BigDecimalUtil with the
 * locale from LocaleUtil.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;

import java.math.BigDecimal;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderOrgaoTramo implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		OrgaoTramo orgaoTramo = (OrgaoTramo)o;
		Listcell lc = new Listcell();
			
		if(orgaoTramo.getActivo()) {  // O TRAMO DEVE ESTAR ATIVO
			
			// Running sum of the km values that are set, where a null one adds nothing. With 10.5,
			// null and 4.25 the total is 14.75; with all three null it stays zero.
			BigDecimal totalKm = BigDecimal.ZERO;
			
			// COEFICIENTE TARIFA 1
			CoeficienteTarifa coeficienteTarifa1 = orgaoTramo.getCoeficienteTarifa1();
			// Coefficient cells show the object's own toString, or a blank when it is unset.
			if (coeficienteTarifa1 != null)
				lc = new Listcell(coeficienteTarifa1.toString());
			else 
				lc = new Listcell("");
			lc.setParent(lstm);
			
			// COEFICIENTE KM 1
			BigDecimal kmCoeficienteTarifa1 = orgaoTramo.getKmCoeficiente1();
			if (kmCoeficienteTarifa1 != null) {
				// The value is added here, before the total cell further down is built.
				totalKm = totalKm.add(kmCoeficienteTarifa1);
				lc = new Listcell(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(
																		kmCoeficienteTarifa1,
																		LocaleUtil.getLocale()));
			} else {
				lc = new Listcell("");
			}
			lc.setParent(lstm);
			
			// COEFICIENTE TARIFA 2
			CoeficienteTarifa coeficienteTarifa2 = orgaoTramo.getCoeficienteTarifa2();
			if (coeficienteTarifa2 != null)
				lc = new Listcell(coeficienteTarifa2.toString());
			else 
				lc = new Listcell("");
			lc.setParent(lstm);
			
			// COEFICIENTE KM 2
			BigDecimal kmCoeficienteTarifa2 = orgaoTramo.getKmCoeficiente2();
			if (kmCoeficienteTarifa2 != null) {
				totalKm = totalKm.add(kmCoeficienteTarifa2);
				lc = new Listcell(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(
																								kmCoeficienteTarifa2,
																								LocaleUtil.getLocale()));
			} else {
				lc = new Listcell("");
			}
			lc.setParent(lstm);
			
			// COEFICIENTE TARIFA 3
			CoeficienteTarifa coeficienteTarifa3 = orgaoTramo.getCoeficienteTarifa3();
			if (coeficienteTarifa3 != null)
				lc = new Listcell(coeficienteTarifa3.toString());
			else 
				lc = new Listcell("");
			lc.setParent(lstm);
			
			// COEFICIENTE KM 3
			BigDecimal kmCoeficienteTarifa3 = orgaoTramo.getKmCoeficiente3();
			if (kmCoeficienteTarifa3 != null) {
				totalKm = totalKm.add(kmCoeficienteTarifa3);
				lc = new Listcell(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(
																								kmCoeficienteTarifa3,
																								LocaleUtil.getLocale()));
			} else {
				lc = new Listcell("");
			}
			lc.setParent(lstm);
			
			// ORGAO CONCEDENTE
			OrgaoConcedente orgaoConcedente = orgaoTramo.getOrgaoConcedente();
			// The granting body cell uses the entity's toString.
			if (orgaoConcedente != null)
				lc = new Listcell(orgaoConcedente.toString());
			else 
				lc = new Listcell("");
			lc.setParent(lstm);
			
			// CLASE SERVICIO
			ClaseServicio claseServicio = orgaoTramo.getClaseServicio();
			// Only the class description is shown, and it is blank when no class is set.
			if (claseServicio != null)
				lc = new Listcell(claseServicio.getDescclase());
			else 
				lc = new Listcell("");
			lc.setParent(lstm);
			
			// KM TOTAL
			lc = new Listcell(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(
															totalKm,
															LocaleUtil.getLocale()));
			lc.setParent(lstm);
			
			// Only active rows carry the entity under the key data.
			lstm.setAttribute("data", orgaoTramo);
			
		} else {  // SE O TRAMO NÃO ESTIVER ATIVO
			// The Listitem still belongs to the listbox, but it has no cells and is not displayed.
			lstm.setVisible(Boolean.FALSE);
		}
	
	}

}
