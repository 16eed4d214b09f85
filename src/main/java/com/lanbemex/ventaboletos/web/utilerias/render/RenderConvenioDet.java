package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioDet;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/** 
 * @class RenderConvenioDet
* @brief Listitem renderer for ConvenioDet
* This class group by a ConvenioDet a line cointaing the information ConvenioDet into, to a listcell in a line of one ConvenioDet
 */
public class RenderConvenioDet implements ListitemRenderer {

	/** 
	* @method render
	 * This method is used to show the lines of the listcell to a ConvenioDet.
	* @param lstm is the actual Listitem
	* @param objectSelected is a ConvenioDet
	 */
	public void render(Listitem lstm, Object objectSelected) throws Exception {
		
		// For a null item nothing is rendered and no "data" attribute is set.
		Listcell lc = new Listcell();
		
		if(objectSelected != null){
			
			ConvenioDet convenioDet = (ConvenioDet)objectSelected;
			
			String tipo = "";
			
			
			// Only an explicit false selects the amount label; a null indPorcentaje defaults to
			// the percentage label.
			if(convenioDet.getIndPorcentaje() != null && !convenioDet.getIndPorcentaje()) {
				tipo = Labels.getLabel("editarConfiguracionCategoriaController.lblDescuentoImporte.value");
			}else{
				tipo = Labels.getLabel("editarConfiguracionCategoriaController.lblDescuentoPorc.value");
			}
			// The absolute-value flag overrides whichever label was chosen above.
			if(convenioDet.getIndValorAbsoluto() != null && convenioDet.getIndValorAbsoluto()) {
				tipo = Labels.getLabel("editarConfiguracionCategoriaController.lblDescuentoValorAbsoluto.value");
			}
			
			lc = new Listcell(tipo);
			lc.setParent(lstm);
			
			// setScale(2) with no rounding mode throws ArithmeticException if a value has more
			// than two decimals; 10.5 shows as "10.50".
			lc = new Listcell(convenioDet.getPorcdescuento() != null ? convenioDet.getPorcdescuento().setScale(2).toString() : "");
			lc.setParent(lstm);
			
			lc = new Listcell(convenioDet.getPorcdescuentoIdaEVolta() != null ? convenioDet.getPorcdescuentoIdaEVolta().setScale(2).toString() : "");
			lc.setParent(lstm);
			
			lc = new Listcell(convenioDet.getPorcDescuentoTaxaEmbarque() != null ? convenioDet.getPorcDescuentoTaxaEmbarque().setScale(2).toString() : "");
			lc.setParent(lstm);
			
			lc = new Listcell(convenioDet.getPorcDescuentoPedagio() != null ? convenioDet.getPorcDescuentoPedagio().setScale(2).toString() : "");
			lc.setParent(lstm);
			
			lc = new Listcell(convenioDet.getPorcDescuentoSeguro() != null ? convenioDet.getPorcDescuentoSeguro().setScale(2).toString() : "");
			lc.setParent(lstm);
			
			lc = new Listcell(convenioDet.getPorcOutros() != null ? convenioDet.getPorcOutros().setScale(2).toString() : "");
			lc.setParent(lstm);
			
			lc = new Listcell(convenioDet.getQtdDiasMinimo() != null ? convenioDet.getQtdDiasMinimo().toString() : "");
			lc.setParent(lstm);
			
			// Missing folio limits and quantity show "-", while missing discounts show an empty
			// cell.
			lc = new Listcell(convenioDet.getNumfolioinicial() != null ? convenioDet.getNumfolioinicial().toString() : "-");
			lc.setParent(lstm);
			
			lc = new Listcell(convenioDet.getNumfoliofinal() != null  ? convenioDet.getNumfoliofinal().toString() : "-");
			lc.setParent(lstm);
			
			lc = new Listcell(convenioDet.getQuantidade() != null ? convenioDet.getQuantidade().toString() : "-");
			lc.setParent(lstm);
			
			lstm.setAttribute("data", convenioDet);
		}
		
		
		
	}
}
