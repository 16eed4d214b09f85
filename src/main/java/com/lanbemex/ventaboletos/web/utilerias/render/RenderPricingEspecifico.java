/*
 * Renders a listbox row summarising a specific pricing rule, PricingEspecifico or
 * GP_PricingEspecifico, as nine cells: id, name, brand, currency, categories, service class, start
 * and end date-time, and run id. Two private helpers flatten each type's category list into one
 * string. Name and run id fall back to an empty cell when null. The id, brand, currency, service
 * class and category list are read without null checks, so they are expected to be present.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.entidad.PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.util.List;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingEspecifico implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		if (o instanceof PricingEspecifico) {
			PricingEspecifico pe = (PricingEspecifico) o;
			Listcell lc = new Listcell(pe.getPricingespecificoId().toString());
			lc.setParent(lstm);
			lc = new Listcell(pe.getNombPricing() == null ? "":pe.getNombPricing());
			lc.setParent(lstm);
			lc = new Listcell(pe.getMarca().getDescmarca());
			lc.setParent(lstm);
			lc = new Listcell(pe.getMoneda().getDescmoneda());
			lc.setParent(lstm);
			// Lists every linked category, active or not, unlike RenderPricingEspecificoCategoria,
			// which skips inactive ones.
			lc = new Listcell(categoriasToString(pe.getPricingEspecificoCategoriaList()));
			lc.setParent(lstm);
			lc = new Listcell(pe.getClaseServicio().getDescclase());
			lc.setParent(lstm);
			// Start and end use the same day/month/year hour:minute pattern, so both columns read
			// alike.
			lc = new Listcell(DateUtil.getStringDate(pe.getFechorinicio(), "dd/MM/yyyy HH:mm"));
			lc.setParent(lstm);
			lc = new Listcell(DateUtil.getStringDate(pe.getFechorfin(), "dd/MM/yyyy HH:mm"));
			lc.setParent(lstm);
			Integer corridaId = pe.getCorridaId();
			if(corridaId != null){
				lc = new Listcell(corridaId.toString());
			}else{
				lc = new Listcell("");
			}
			lc.setParent(lstm);

			// Stores the entity under "data" so it can be read back from the row.
			lstm.setAttribute("data", pe);
		}else{
			GP_PricingEspecifico pe = (GP_PricingEspecifico) o;
			Listcell lc = new Listcell(pe.getPricingespecificoId().toString());
			lc.setParent(lstm);
			lc = new Listcell(pe.getNombPricing() == null ? "":pe.getNombPricing());
			lc.setParent(lstm);
			lc = new Listcell(pe.getMarca().getDescmarca());
			lc.setParent(lstm);
			lc = new Listcell(pe.getMoneda().getDescmoneda());
			lc.setParent(lstm);
			// The GP list needs its own helper because its element type differs.
			lc = new Listcell(categoriasToStringGP(pe.getPricingEspecificoCategoriaList()));
			lc.setParent(lstm);
			lc = new Listcell(pe.getClaseServicio().getDescclase());
			lc.setParent(lstm);
			lc = new Listcell(DateUtil.getStringDate(pe.getFechorinicio(), "dd/MM/yyyy HH:mm"));
			lc.setParent(lstm);
			lc = new Listcell(DateUtil.getStringDate(pe.getFechorfin(), "dd/MM/yyyy HH:mm"));
			lc.setParent(lstm);
			Integer corridaId = pe.getCorridaId();
			if(corridaId != null){
				lc = new Listcell(corridaId.toString());
			}else{
				lc = new Listcell("");
			}
			lc.setParent(lstm);

			lstm.setAttribute("data", pe);
		}
	}

	/**
	 * Joins category descriptions with "-": each description gets a trailing dash and the last one
	 * is cut off, so "A" and "B" give "A-B-" and then "A-B". An empty list returns "" before
	 * substring could be called with length -1. The list itself must not be null.
	 */
	private String categoriasToString(List<PricingEspecificoCategoria> pricingEspecificoCategoriaList) {
		String result = "";
		for (PricingEspecificoCategoria p : pricingEspecificoCategoriaList) {
			result += p.getCategoria().getDesccategoria() + "-";
		}
		return result.isEmpty() ? "" : result.substring(0, result.length()-1);
	}

	/**
	 * Same join as categoriasToString, for GP_PricingEspecificoCategoria elements.
	 */
	private String categoriasToStringGP(List<GP_PricingEspecificoCategoria> pricingEspecificoCategoriaList) {
		String result = "";
		for (GP_PricingEspecificoCategoria p : pricingEspecificoCategoriaList) {
			result += p.getCategoria().getDesccategoria() + "-";
		}
		return result.isEmpty() ? "" : result.substring(0, result.length()-1);
	}

}
