package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderGeracaoConexionPorRuta implements ListitemRenderer {

	/**
	 * These fields hold the last group, origin and destination rendered by this instance.
	 */
	private int grupo = 0;
	private boolean changeColor = true;
	private int origemConexao = 0;
	private int destinoConexao = 0;
  
	private String style1 = "Font-weight:bold;background-color: #DCDCDC";
	private String style2 = "Font-weight:bold;background-color: #C0C0C0";
	
	private void setStyle(HtmlBasedComponent lc){
		lc.setStyle((changeColor ? style1 : style2));
	}
	
	public void render(Listitem lstm, Object o) throws Exception {
		final ParadaVOConexionRuta conexion = (ParadaVOConexionRuta)o;
		Listcell lc = null;

		// A row starts a new block when it is the list's first row or its group, leg origin or leg
		// destination differs from the previous rendered row. Rows must arrive sorted by these
		// keys, or one block is split into several.
		Boolean isCtrlDiferente = lstm.getIndex() == 0 || grupo != conexion.getGrupo().intValue() || origemConexao != conexion.getParadaOrigemTrecho().getParadaId().intValue() ||
				destinoConexao != conexion.getParadaDestinoTrecho().getParadaId().intValue();
		
		// alterna a cor a cada novo grupo/trecho de conexao
		if(isCtrlDiferente){
			grupo = conexion.getGrupo();
			origemConexao = conexion.getParadaOrigemTrecho().getParadaId();
			destinoConexao = conexion.getParadaDestinoTrecho().getParadaId();
			changeColor = !changeColor;
		}
		
		lc = new Listcell(conexion.getParadaOrigemTrecho().getDescparada());
		// The style goes on the whole row, not the cell, so every cell in a block shares one of
		// the two greys.
		setStyle(lstm);
		lc.setParent(lstm);
		lc = new Listcell(conexion.getParadaDestinoTrecho().getDescparada());
        lc.setParent(lstm);
        lc = new Listcell(conexion.getParadaOrigem().getDescparada());
        lc.setParent(lstm);
        lc = new Listcell(conexion.getParadaDestino().getDescparada());
        lc.setParent(lstm);
        lc = new Listcell(conexion.getNumRutaSentido());
        lc.setParent(lstm);
        lc = new Listcell(String.valueOf(conexion.getGrupo()));
        lc.setParent(lstm);
        lc = new Listcell(String.valueOf(conexion.getSecuencia()));
        lc.setParent(lstm);
        // Only the first row of a block gets the pricing checkbox. Its listener writes straight
        // into the shared control object, and later rows in the block show a blank cell.
        if(isCtrlDiferente){
	        final Checkbox ckbindPricing = new Checkbox();
	        ckbindPricing.setChecked(conexion.getConexionCtrl().getIndPricing());
	        ckbindPricing.addEventListener("onClick", new EventListener() {
				public void onEvent(Event ev) throws Exception {
					conexion.getConexionCtrl().setIndPricing(ckbindPricing.isChecked());
				}
			});
	        lc = new Listcell();
	        ckbindPricing.setParent(lc);
	        lc.setParent(lstm);
        }else{
        	lc = new Listcell(" ");
        	lc.setParent(lstm);
        }
        // The row value, not an attribute, carries the connection here.
        lstm.setValue(conexion);
	}
}
