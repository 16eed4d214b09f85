/*
 * Renders one Tarifa as an eighteen-cell listbox row: id, price, original price, five charge
 * amounts, status, segment origin, destination and path, brand, validity range, service class,
 * granting body, and route prefix and number. Amounts share one US-locale two-decimal formatter
 * and dates share one dd/MM/yyyy formatter, both built per call. Any optional value or related
 * entity that is null yields an empty cell, so every fare produces the same cells in the same
 * order. The fare is then stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTarifa implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Tarifa t = (Tarifa) o;
		SimpleDateFormat formatoData = new SimpleDateFormat("dd/MM/yyyy");
		DecimalFormat df = new DecimalFormat("###,###,##0.00", new DecimalFormatSymbols(
				Locale.US));
		
		// The id is used without a null check and must be set.
		Listcell lc = new Listcell(t.getTarifaId().toString());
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
		
		// Each charge shows blank when null; otherwise 1500 renders as "1,500.00".
		lc = new Listcell(t.getImportepedagio() == null ? "" : df.format(t.getImportepedagio()));
		lc.setParent(lstm);
		
		lc = new Listcell(t.getImportetaxaembarque() == null ? "" : df.format(t.getImportetaxaembarque()));
		lc.setParent(lstm);
		
		lc = new Listcell(t.getImporteseguro() == null ? "" : df.format(t.getImporteseguro()));
		lc.setParent(lstm);
		
		// A TPP cell is appended in both branches, so toggling the EXIBE_TPP custom setting only
		// blanks this column and never shifts the cells after it.
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao())) {
			lc = new Listcell(t.getImporteTPP() == null ? "" : df.format(t.getImporteTPP()));
			lc.setParent(lstm);
		} else {
			lc = new Listcell("");
			lc.setParent(lstm);
		}

		lc = new Listcell(t.getImporteoutros() == null ? "" : df.format(t.getImporteoutros()));
		lc.setParent(lstm);
		
		// Only the exact value "A" shows Autorizado. Any other non-null status, including
		// lowercase "a", shows Latente, and null shows blank.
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
		
		// Within a present segment, origin, destination and path are not null-checked. Each branch
		// attaches its first two cells itself and leaves the third in lc, which the shared
		// setParent after the block attaches, so both branches add three cells.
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
		
		// Both validity dates are formatted without checks and joined as "start - end".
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
		
		// The route is tested twice, once for its prefix and once for its number, so a null route
		// gives two blank cells.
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
		
		// Stores the fare on the row, so it can be read back with getAttribute("data").
		lstm.setAttribute("data", t);
		
	}

}
