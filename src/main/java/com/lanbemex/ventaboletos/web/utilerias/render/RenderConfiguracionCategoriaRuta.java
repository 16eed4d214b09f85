/*
 * Renders active CategoriaRuta entries as rows with route id, number, description and direction,
 * followed by three editable input cells. The caller passes three lists of input boxes, and each
 * row uses the box at its own index in every list, so edits can be read back from those lists.
 * render stores the current item in a field that the three setup helpers read, so they only work
 * when called from render.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaRuta;

import java.util.List;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionCategoriaRuta implements ListitemRenderer {

	/**
	 * Route id -1; a row with this id gets an empty direction cell.
	 */
	private Integer RUTA_TODAS = -1;
	private List<Intbox> lsTxtQtdadeAutorizada;
	private List<Decimalbox> lsTxtValor;
	private List<Decimalbox> lsTxtPorcentagem;
	private Listitem listItem;

	public RenderConfiguracionCategoriaRuta(List<Intbox> lsTxtQtdadeAutorizada, List<Decimalbox> lsValorDecimalBox,
			List<Decimalbox> lsPorcentagemDecimalBox) {
		super();
		this.lsTxtQtdadeAutorizada = lsTxtQtdadeAutorizada;
		this.lsTxtPorcentagem = lsPorcentagemDecimalBox;
		this.lsTxtValor = lsValorDecimalBox;
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CategoriaRuta categoria = (CategoriaRuta) o;
		this.listItem = lstm;
		// Inactive entries get no cells and no value, leaving an empty row.
		if (categoria.getActivo()) {
			Listcell lc = new Listcell(categoria.getRuta() == null ? "" : categoria.getRuta().getRutaId().toString());
			lc.setParent(this.listItem);

			lc = new Listcell(categoria.getRuta() == null ? "" : categoria.getRuta().getNumRuta());
			lc.setParent(this.listItem);

			lc = new Listcell(categoria.getRuta() == null ? "" : categoria.getRuta().getDescruta());
			lc.setParent(this.listItem);

			String sentido = null;
			// Direction shows the ida label only when indSentidoIda is TRUE, and the volta label
			// for false or null; no route or the -1 id gives an empty cell.
			if (categoria.getRuta() != null && categoria.getRuta().getRutaId().intValue() != RUTA_TODAS.intValue()) {
				sentido = categoria.getRuta() != null && Boolean.TRUE.equals(categoria.getRuta().getIndSentidoIda()) ? Labels
						.getLabel("editarConfiguracionCategoriaController.lblIda.value") : Labels
						.getLabel("editarConfiguracionCategoriaController.lblVolta.value");
			} else {
				sentido = "";
			}
			lc = new Listcell(sentido);
			lc.setParent(this.listItem);

			// The input columns follow the text cells as quantity, percentage, value, fixed by
			// this call order.
			setupCelSQtdAutorizada(categoria);
			setupCelSPorcentagem(categoria);
			setupCelSValor(categoria);

			this.listItem.setValue(categoria);
		}
	}

	private void setupCelSQtdAutorizada(CategoriaRuta categoria) {
		// Each list must hold at least getIndex()+1 boxes, or get throws
		// IndexOutOfBoundsException; a null quantity leaves the box's current value untouched.
		Intbox intBox = this.lsTxtQtdadeAutorizada.get(this.listItem.getIndex());
		if (categoria.getQtdPoltronasAutorizadas() != null) {
			intBox.setValue(categoria.getQtdPoltronasAutorizadas().intValue());
		}
		Listcell lc = new Listcell();
		lc.appendChild(intBox);
		lc.setParent(this.listItem);
	}

	private void setupCelSPorcentagem(CategoriaRuta categoria) {
		Decimalbox decimalBox = this.lsTxtPorcentagem.get(this.listItem.getIndex());
		if (categoria.getPorcentagemDesconto() != null) {
			decimalBox.setValue(categoria.getPorcentagemDesconto());
		}

		Listcell lc = new Listcell();
		lc.appendChild(decimalBox);
		lc.setParent(this.listItem);
	}

	private void setupCelSValor(CategoriaRuta categoria) {
		Decimalbox decimalBox = this.lsTxtValor.get(this.listItem.getIndex());
		if (categoria.getValorDesconto() != null) {
			decimalBox.setValue(categoria.getValorDesconto());
		}

		Listcell lc = new Listcell();
		lc.appendChild(decimalBox);
		lc.setParent(this.listItem);
	}
}
