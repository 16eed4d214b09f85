/*
 * Renders a TarjetaViaje as a list row whose cells all share one colour style, computed first from
 * the card's flags and from lookups through TarjetaViajeDAO. The style checks run in a fixed order
 * and a later match overwrites an earlier style, so the geteCorridaDuplicada check has the last
 * word over the driver check, which in turn overrides the indRebote green. After that, cells are
 * added for the card data, with origin, destination and paid kilometres repeated under each of the
 * two driver columns, and the card is stored as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.dao.TarjetaViajeDAO;
import com.lanbemex.ventaboletos.entidad.TarjetaViaje;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;
import java.util.List;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTarjetaViaje implements ListitemRenderer {

	/**
	 * Looked up from the Spring application context when the renderer is built, so the context
	 * must be ready before any instance is created.
	 */
	private TarjetaViajeDAO tarjetaViajeDAO = (TarjetaViajeDAO) AppContext
			.getApplicationContext().getBean("tarjetaViajeDAO");

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		TarjetaViaje tarjeta = (TarjetaViaje) o;

		String style = "";

		// indRebote equal to 1 marks the row green; null or any other value leaves the style
		// empty.
		if (tarjeta.getIndRebote() != null) {
			if (tarjeta.getIndRebote().equals(1)) {
				style = "color:green";
			}
		}

		// Runs only when both drivers are set; different driver ids turn the row blue, replacing
		// green from the indRebote check.
		if (tarjeta.getConductor() != null && tarjeta.getConductor1() != null) {
			if (!tarjeta.getConductor().getConductorId().equals(tarjeta.getConductor1().getConductorId())) {
				style = "color:blue";
			}

			List<TarjetaViaje> ls = tarjetaViajeDAO.buscarTarjetaPorFiltros(tarjeta);
			// With more than one card matching the filters, buscarTarjetaExisteVolta decides: true
			// clears the style, false gives blue. This can also clear green set above, e.g.
			// indRebote 1, same drivers, two matches and a true result ends unstyled.
			if (ls.size() > 1) {
				boolean existeCorridaVolta = tarjetaViajeDAO.buscarTarjetaExisteVolta(tarjeta);

				if (existeCorridaVolta) {
					style = "";
				} else {
					style = "color:blue";
				}
			}
		}

		// A duplicated run overrides everything before with red, then gets the same
		// more-than-one-match test, so a duplicate for which buscarTarjetaExisteVolta is true ends
		// unstyled. Together with the block above, a single row can issue up to four DAO queries.
		if (tarjeta.geteCorridaDuplicada()) {
			style = "color:red";

			List<TarjetaViaje> ls = tarjetaViajeDAO.buscarTarjetaPorFiltros(tarjeta);
			if (ls.size() > 1) {
				boolean existeCorridaVolta = tarjetaViajeDAO.buscarTarjetaExisteVolta(tarjeta);

				if (existeCorridaVolta) {
					style = "";
				} else {
					style = "color:red";
				}
			}
		}

		Listcell lc = new Listcell(tarjeta.getTarjetaviajeId().toString());
		lc.setParent(lstm);
		// The style is set on each cell separately, so any new cell needs its own setStyle to
		// match the row.
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getEmpresa() != null ? String.valueOf(tarjeta
				.getEmpresa().getNombempresa()) : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getAutobus() != null ? tarjeta.getAutobus()
				.getNumautobus() : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		lc = new Listcell(tarjeta.getFecHorSalida() == null ? "" : sdf.format(tarjeta.getFecHorSalida()));
		lc.setParent(lstm);
		lc.setStyle(style);

		// folio tarjeta viaje
		lc = new Listcell(tarjeta.getFoliotarjetaviaje() != null ? tarjeta.getFoliotarjetaviaje() : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getOrigen() != null ? tarjeta.getOrigen() : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getDestino() != null ? tarjeta.getDestino() : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		// The sequence is narrowed to short and mapped by getDescSeq, so 1 shows P and any other
		// number S.
		lc = new Listcell(tarjeta.getNumsecuencia() != null ? getDescSeq(Short.valueOf(tarjeta.getNumsecuencia().shortValue())) : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getKmReal() != null ? String.valueOf(tarjeta.getKmReal()) : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getNumCorrida() != null ? tarjeta.getNumCorrida().toString() : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getClaseServicio().getClaseservicioId() != null ? String
				.valueOf(tarjeta.getClaseServicio().getClaseservicioId())
				: "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getConductor() != null ? tarjeta.getConductor().getEmpleado().getCveEmpleado() : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		// parada origem conductor 1
		lc = new Listcell(tarjeta.getOrigen() != null ? tarjeta.getOrigen()
				: "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getDestino() != null ? tarjeta.getDestino()
				: "");
		lc.setParent(lstm);
		lc.setStyle(style);

		// The same getKmPagoConductor value, origin and destination are shown for both drivers.
		lc = new Listcell(tarjeta.getKmPagoConductor() != null ? String
				.valueOf(tarjeta.getKmPagoConductor()) : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getConductor1() != null ? tarjeta.getConductor1().getEmpleado().getCveEmpleado() : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		// parada origem conductor 2
		lc = new Listcell(tarjeta.getOrigen() != null ? tarjeta.getOrigen() : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getDestino() != null ? tarjeta.getDestino() : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getKmPagoConductor() != null ? String.valueOf(tarjeta.getKmPagoConductor()) : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getIndstatustarjeta() != null ? tarjeta.getIndstatustarjeta() : "");
		lc.setParent(lstm);
		lc.setStyle(style);

		lc = new Listcell(tarjeta.getFoliotarjetaviaje());
		lc.setParent(lstm);
		lc.setStyle(style);

		lstm.setAttribute("data", tarjeta);
	}

	/**
	 * Returns an empty label for null, P for sequence 1 and S for every other value, including 0
	 * and negatives.
	 */
	private String getDescSeq(Short numSeq) {
		if (numSeq == null)
			return "";

		if (numSeq.shortValue() == 1) {
			return "P";
		}

		return "S";
	}

}
