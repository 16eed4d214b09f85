/*
 * Renders one TarifaEmbarcada as an eighteen-cell listbox row: id, price, original price, five
 * charge amounts, status, segment origin, destination and path, brand, validity range, service
 * class, granting body, and route prefix and number. Amounts use a US-locale two-decimal formatter
 * and dates a dd/MM/yyyy formatter, both created per call. A null optional value or related entity
 * produces an empty cell rather than a missing one, so the column positions never move. The entity
 * ends up on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TarifaEmbarcada;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTarifaEmbarcada implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TarifaEmbarcada t = (TarifaEmbarcada) o;
		SimpleDateFormat formatoData = new SimpleDateFormat("dd/MM/yyyy");
		DecimalFormat df = new DecimalFormat("###,###,##0.00", new DecimalFormatSymbols(
				Locale.US));
		
		// The id has no null check, so an entry without one fails here.
		Listcell lc = new Listcell(t.getTarifaembarcadaId().toString());
		lc.setParent(lstm);
		
		if(t.getPrecio()!= null){
		lc = new Listcell(df.format(t.getPrecio()));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		if(t.getPreciooriginal()!= null){
		lc = new Listcell(df.format(t.getPreciooriginal()));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// Null charges show blank; a value of 0.5 renders as "0.50".
		lc = new Listcell(t.getImportepedagio() == null ? "" : df.format(t.getImportepedagio()));
		lc.setParent(lstm);
		
		lc = new Listcell(t.getImportetaxaembarque() == null ? "" : df.format(t.getImportetaxaembarque()));
		lc.setParent(lstm);
		
		lc = new Listcell(t.getImporteseguro() == null ? "" : df.format(t.getImporteseguro()));
		lc.setParent(lstm);
		
		// The EXIBE_TPP custom setting decides only the text of this cell. A cell is appended
		// either way, keeping the later columns aligned.
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao())) {
			lc = new Listcell(t.getImporteTPP() == null ? "" : df.format(t.getImporteTPP()));
			lc.setParent(lstm);
		} else {
			lc = new Listcell("");
			lc.setParent(lstm);
		}

		lc = new Listcell(t.getImporteoutros() == null ? "" : df.format(t.getImporteoutros()));
		lc.setParent(lstm);
		
		// The status must equal "A" exactly to read Autorizado. Every other non-null value shows
		// Latente, and null shows blank.
		if(t.getStatustarifa()!= null){
			String status;
			if(t.getStatustarifa().equals("A")){
				status = "Autorizado";
			}else {
				status="Latente";
			}
		lc = new Listcell(status);
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// The segment's origin, destination and path are used unchecked once the segment exists.
		// In both branches the third cell is left in lc and attached by the setParent that follows
		// the block, so three cells are always added.
		if(t.getTramo()!= null){			
		lc = new Listcell(t.getTramo().getOrigem().getDescparada());
		lc.setParent(lstm);
		lc = new Listcell(t.getTramo().getDestino().getDescparada());
		lc.setParent(lstm);
		lc = new Listcell(t.getTramo().getVia().getNombvia());
		}else{
			lc = new Listcell("");
			lc.setParent(lstm);
			lc = new Listcell("");
			lc.setParent(lstm);
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		if(t.getMarca()!= null){
			lc = new Listcell(t.getMarca().getDescmarca());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// Start and end dates are formatted without null checks and joined with " - ".
		if(t.getVigenciaTarifa()!= null){
		String vigencia =
			formatoData.format(t.getVigenciaTarifa().getFeciniciovigencia())
		+ " - " + formatoData.format(t.getVigenciaTarifa().getFecfinvigencia());			
		lc = new Listcell(vigencia);
		}else{
			lc =  new Listcell("");
		}
		lc.setParent(lstm);
		
		if(t.getClaseServicio()!= null){
			lc = new Listcell(t.getClaseServicio().getDescclase());
		}else{
			lc =  new Listcell("");
		}
		lc.setParent(lstm);
		
		if(t.getOrgaoConcedente()!= null){
			lc = new Listcell(t.getOrgaoConcedente().getDescOrgao());
		}else{
			lc =  new Listcell("");
		}
		lc.setParent(lstm);
		
		// The route is checked once per cell, giving prefix and number, or two blanks when the
		// route is null.
		if(t.getRuta()!= null){
			lc = new Listcell(t.getRuta().getPrefixo());
		}else{
			lc =  new Listcell("");
		}
		lc.setParent(lstm);
		
		if(t.getRuta()!= null){
			lc = new Listcell(t.getRuta().getNumRuta());
		}else{
			lc =  new Listcell("");
		}
		lc.setParent(lstm);
		
		// Stores the entity on the row, so it can be read back with getAttribute("data").
		lstm.setAttribute("data", t);
		
	}

}
