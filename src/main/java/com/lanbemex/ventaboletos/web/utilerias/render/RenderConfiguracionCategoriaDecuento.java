/*
 * Builds the wide row for a CategoriaDescuento: counts and discount amounts, yes/no flags, active
 * validity periods, holiday rule, included fee types, a time window, sale-release mode, seat and
 * passenger settings and one yes/no cell per weekday. Cells are positional, so the order of the
 * steps below decides which column each value lands in. Null values mostly fall back to "0",
 * "Não", "NÃO", "-" or an empty string, depending on the column.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.entidad.CategoriaPeriodo;
import com.lanbemex.ventaboletos.enums.HorarioLiberacaoVendaPassagem;

import java.text.SimpleDateFormat;
import java.util.List;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionCategoriaDecuento implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CategoriaDescuento categoria = (CategoriaDescuento) o;

		Listcell lc = new Listcell(categoria.getCategoria() != null ? categoria.getCategoria().getDesccategoria() : "0");
		lc.setParent(lstm);

		lc = new Listcell(categoria.getCantautorizada() != null ? categoria.getCantautorizada().toString() : "0");
		lc.setParent(lstm);

		lc = new Listcell(categoria.getDescuentoimporte() != null ? categoria.getDescuentoimporte().toString() : "0");
		lc.setParent(lstm);

		// A null flag is shown the same as false, as "Não".
		lc = new Listcell(categoria.getIndImprimeBoleto() != null ? (categoria.getIndImprimeBoleto() ? "Sim" : "Não") : "Não");
		lc.setParent(lstm);

		lc = new Listcell(categoria.getIndCuota() != null ? (categoria.getIndCuota() ? "Sim" : "Não") : "Não");
		lc.setParent(lstm);

		lc = new Listcell(categoria.getIndVentaAbierto() != null ? (categoria.getIndVentaAbierto() ? "Sim" : "Não") : "Não");
		lc.setParent(lstm);

		lc = new Listcell(categoria.getIndCheckinAutomatico() != null ? (categoria.getIndCheckinAutomatico() ? "Sim" : "Não")
				: "Não");
		lc.setParent(lstm);

		lc = new Listcell(categoria.getDescuentoporc() != null ? categoria.getDescuentoporc().toString() : "0");
		lc.setParent(lstm);

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		String vigencia = "";
		List<CategoriaPeriodo> lsCategoriaPeriodo = categoria.getCategoriaPeriodoList();
		// Only active periods count; each adds "start - end; ", and a missing date leaves its side
		// blank, so a period with start S and no end gives "S - ; ". With no active periods the
		// cell stays empty.
		for (CategoriaPeriodo cp : lsCategoriaPeriodo) {
			if (cp.getActivo()) {
				if (cp.getFecinicio() != null) {
					vigencia += sdf.format(cp.getFecinicio());
				}
				vigencia += " - ";
				if (cp.getFecfin() != null) {
					vigencia += sdf.format(cp.getFecfin());
				}
				vigencia += "; ";
			}
		}
		lc = new Listcell(vigencia);
		lc.setParent(lstm);

		String aplicaFeriado = "";
		if (categoria.getIndAplicaFeriado() != null) {
			// Scans every DisponibilidadeFeriado constant and takes the descricao of the one whose
			// valor equals the stored indicator; with no match or a null indicator the cell stays
			// empty.
			for (CategoriaDescuento.DisponibilidadeFeriado p : CategoriaDescuento.DisponibilidadeFeriado.values()) {
				if (p.valor().equals(categoria.getIndAplicaFeriado())) {
					aplicaFeriado = p.descricao();
				}
			}
		}
		lc = new Listcell(aplicaFeriado);
		lc.setParent(lstm);

		// Starting with a space keeps the trailing-character cut below valid: with TX and S set
		// the builder holds " TX,S," and the cell shows " TX,S"; with no flags it holds " " and
		// the cell is empty.
		StringBuilder sb = new StringBuilder(" ");
		if (categoria.getIndImporteTxEmbarque())
			sb.append("TX,");
		if (categoria.getIndImportePedagio())
			sb.append("P,");
		if (categoria.getIndImporteSeguro())
			sb.append("S,");
		if (categoria.getIndImporteOutros())
			sb.append("O,");

		lc = new Listcell(sb.substring(0, sb.length() - 1));
		lc.setParent(lstm);

		lc = new Listcell(categoria.getTiempoDesactivar() != null ? "Sim" : "NÃO");
		lc.setParent(lstm);

		// tiempoDesactivar takes priority over tiempoActivar; the minutes are split into hours and
		// minutes without zero padding, so 125 gives "2:5" and 60 gives "1:0".
		Integer tiempo = categoria.getTiempoDesactivar() != null ? categoria.getTiempoDesactivar() : categoria.getTiempoActivar();

		String horaMinuto = "-";
		if (tiempo != null) {
			int hora = tiempo.intValue() / 60;
			int minuto = tiempo.intValue() % 60;
			horaMinuto = hora + ":" + minuto;
		}

		lc = new Listcell(horaMinuto);
		lc.setParent(lstm);
		

		// Only a set value other than HORARIO_LIBERACAO_VENDA_ORIGEM shows the trecho label; null
		// falls back to the origem label.
		lc = new Listcell((categoria.getHorarioLiberacaoVendaPassagem() != null &&
				!categoria.getHorarioLiberacaoVendaPassagem().equals(HorarioLiberacaoVendaPassagem.HORARIO_LIBERACAO_VENDA_ORIGEM)) ? 
				Labels.getLabel("editarConfiguracionCategoriaController.lblHorarioLiberacaoVendaTrecho.value"):
				Labels.getLabel("editarConfiguracionCategoriaController.lblHorarioLiberacaoVendaOrigem.value"));
		lc.setParent(lstm);
		
		lc = new Listcell((categoria.getIndVentaSolamenteReserva() != null &&
		categoria.getIndVentaSolamenteReserva()) ? "Sim": "NÃO");
		lc.setParent(lstm);
		
		lc = new Listcell((categoria.getIndLiberacionSolamenteEnvasado() != null &&
		categoria.getIndLiberacionSolamenteEnvasado()) ? "Sim": "NÃO");
		lc.setParent(lstm);
		
		lc = new Listcell(categoria.getAsientosReservados());
		lc.setParent(lstm);
		
		lc = new Listcell(categoria.getExigeCamposPasajeroVenta());
		lc.setParent(lstm);
		
		// One cell per weekday follows, from segunda through domingo, in that order.
		lc = new Listcell(categoria.getIndSegunda() ? "Sim" : "NÃO");
		lc.setParent(lstm);
		
		lc = new Listcell(categoria.getIndTerca() ? "Sim" : "NÃO");
		lc.setParent(lstm);
		
		lc = new Listcell(categoria.getIndQuarta() ? "Sim" : "NÃO");
		lc.setParent(lstm);
		
		lc = new Listcell(categoria.getIndQuinta() ? "Sim" : "NÃO");
		lc.setParent(lstm);
		
		lc = new Listcell(categoria.getIndSexta() ? "Sim" : "NÃO");
		lc.setParent(lstm);
		
		lc = new Listcell(categoria.getIndSabado() ? "Sim" : "NÃO");
		lc.setParent(lstm);
		
		lc = new Listcell(categoria.getIndDomingo() ? "Sim" : "NÃO");
		lc.setParent(lstm);

		lstm.setAttribute("data", categoria);
	}
}
