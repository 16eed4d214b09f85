/*
 * Renders one secretariat coupon as a ten-cell row: main discount, first and last folio, series,
 * subseries, and five further discount percentages. Every null field becomes an empty cell so the
 * columns stay in place, and the coupon is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CuponSecretaria;

import java.math.BigDecimal;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCuponSecretaria implements ListitemRenderer {

	public RenderCuponSecretaria() {
		super();
	}
	
	public void render(Listitem lstm, Object data) throws Exception {
		CuponSecretaria cuponSecretaria = (CuponSecretaria)data;
		
		Listcell lc = new Listcell();
		
		BigDecimal porcentagem = cuponSecretaria.getPorcdescuento();
		if(porcentagem!=null){
			// setScale(2) without a rounding mode pads values, so 10 becomes 10.00 and 10.5
			// becomes 10.50. It throws ArithmeticException if a value has more than two
			// significant decimals, such as 10.125.
			lc = new Listcell(porcentagem.setScale(2).toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// Folio bounds are Long values shown as plain digits without grouping.
		Long inicial = cuponSecretaria.getNumfolioinicio();
		if(inicial!=null){
			lc = new Listcell(inicial.toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Long finaly = cuponSecretaria.getNumfoliofinal();
		if(finaly!=null){
			lc = new Listcell(finaly.toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// Series and subseries are shown as stored, and null gives an empty cell.
		String serie = cuponSecretaria.getSerie();
		if(serie!=null){
			lc = new Listcell(serie.toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		String subserie = cuponSecretaria.getSubserie();
		if(subserie!=null){
			lc = new Listcell(subserie.toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// The remaining percentages follow the same pattern as the first: each is padded to two
		// decimals or left blank when null.
		BigDecimal porcentagemOutros = cuponSecretaria.getPorcdescuentooutros();
		if(porcentagemOutros!=null){
			lc = new Listcell(porcentagemOutros.setScale(2).toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		BigDecimal porcentagempedagio = cuponSecretaria.getPorcdescuentopedagio();
		if(porcentagempedagio!=null){
			lc = new Listcell(porcentagempedagio.setScale(2).toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		BigDecimal porcentagemseguro = cuponSecretaria.getPorcdescuentoseguro();
		if(porcentagemseguro!=null){
			lc = new Listcell(porcentagemseguro.setScale(2).toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		BigDecimal porcentagemtaxaembarque = cuponSecretaria.getPorcdescuentotaxaembarque();
		if(porcentagemtaxaembarque!=null){
			lc = new Listcell(porcentagemtaxaembarque.setScale(2).toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		BigDecimal porcentagemseguroOpcional = cuponSecretaria.getPorcdescuentoseguroopcional();
		if(porcentagemseguroOpcional!=null){
			lc = new Listcell(porcentagemseguroOpcional.setScale(2).toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		lstm.setAttribute("data",cuponSecretaria);
	}	
}
