/*
 * Builds a list row for a TarjetaRecaudacion: the id from its composite key, the run's id and
 * date, origin and destination stops, route, bus, service class, company, income, and two
 * read-only checkboxes for the manual and actualizar flags. Each linked entity that is null yields
 * an empty cell, so the row keeps the same number of cells even when links are missing. The entity
 * is then attached to the row as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarjetaRecaudacion;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTarjetaRecaudacion implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TarjetaRecaudacion tarjetaRecaudacion = (TarjetaRecaudacion) o;

		// The pattern gives day/month/four-digit year and 24-hour time; a new formatter per call
		// because SimpleDateFormat keeps mutable state and is not thread-safe.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Listcell lc = null;

		lc = new Listcell(tarjetaRecaudacion.getTarjetasRecaudacionPK().getTarjetarecaudacionId().toString());
		lc.setParent(lstm);

		Corrida corrida = tarjetaRecaudacion.getCorrida();

		// Both run cells test the same corrida, so a missing run leaves the id and the date blank
		// together.
		if (corrida != null) {
			lc = new Listcell(corrida.getId().getCorridaId().toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		if (corrida != null) {
			lc = new Listcell(sf.format(corrida.getId().getFeccorrida()));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		Parada origen = tarjetaRecaudacion.getOrigen();

		if (origen != null) {
			lc = new Listcell(origen.getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		Parada destino = tarjetaRecaudacion.getDestino();

		if (destino != null) {
			lc = new Listcell(destino.getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		Ruta ruta = tarjetaRecaudacion.getRuta();

		if (ruta != null) {
			lc = new Listcell(ruta.getDescruta());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		Autobus autobus = tarjetaRecaudacion.getAutobus();

		if (autobus != null) {
			lc = new Listcell(autobus.getNumautobus());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		ClaseServicio claseServicio = tarjetaRecaudacion.getClaseServicio();

		if (claseServicio != null) {
			lc = new Listcell(claseServicio.getDescclase());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		Empresa empresa = tarjetaRecaudacion.getEmpresa();

		if (empresa != null) {
			lc = new Listcell(empresa.getNombempresa());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		Double ingresoCorrida = tarjetaRecaudacion.getIngresoCorrida();

		if (ingresoCorrida != null) {
			// Double.toString always prints a decimal part, e.g. 1500 shows as 1500.0, and from
			// 10^7 upward switches to exponent form such as 1.0E7.
			lc = new Listcell(ingresoCorrida.toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		lc = new Listcell();
		Checkbox checkManual = new Checkbox();
		// The manual flag is read from the composite key, not from the entity itself.
		if (tarjetaRecaudacion.getTarjetasRecaudacionPK().getManual()) {
			checkManual.setChecked(Boolean.TRUE);
		} else {
			checkManual.setChecked(Boolean.FALSE);
		}
		// Disabled so the box only displays the flag.
		checkManual.setDisabled(Boolean.TRUE);
		lc.appendChild(checkManual);
		lc.setParent(lstm);

		lc = new Listcell();
		Checkbox checkAtualizado = new Checkbox();
		if (tarjetaRecaudacion.getActualizar()) {
			checkAtualizado.setChecked(Boolean.TRUE);
		} else {
			checkAtualizado.setChecked(Boolean.FALSE);
		}
		checkAtualizado.setDisabled(Boolean.TRUE);
		lc.appendChild(checkAtualizado);
		lc.setParent(lstm);

		lstm.setAttribute("data", tarjetaRecaudacion);
	}

}
