/*
 * Labels a combo item with a route description and keeps the Ruta as its value. The static helpers
 * that build the description are public, so other code can produce the same text.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Ruta;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;

public class MyComboRutaRenderer implements ComboitemRenderer {
	public void render(Comboitem item, Object data) throws Exception {
		Ruta ruta = (Ruta) data;
		
		item.setLabel(buscarDescricaoComboRuta(ruta));
		item.setValue(data);
	}
	
	public static String buscarDescricaoComboRuta(Ruta ruta){
		// Each present part gets a trailing " - ", and the direction label is added last with no
		// separator. For example, id 12, number "A1", description "X", no service class and no
		// direction give "12 - A1 - X - ".
		return buscarInformacaoTratada(ruta.getRutaId().toString()) + 
		buscarInformacaoTratada(ruta.getNumRuta()) +
		buscarInformacaoTratada(ruta.getDescruta()) +
		buscarInformacaoTratada(ruta.getClaseServicio() != null ? ruta.getClaseServicio().getDescclase() : null) +
		(ruta.getIndSentidoIda() != null ? 
			(ruta.getIndSentidoIda()? Labels.getLabel("editarCatalogoDeRutaController.radIda.value"):Labels.getLabel("editarCatalogoDeRutaController.radVolta.value")) :
			"");
	}
	
	/**
	 * A null part contributes nothing. Any other part is followed by " - ".
	 */
	public static String buscarInformacaoTratada(String info){
		return info != null ? info + " - " : "";
	}
}
