/*
 * Renders one AbastoCentral per listbox row as eight cells: id, aidf, the preprinted folio, series
 * and subseries, point of sale, station and modification date. Point of sale and station show " -
 * " when absent, and the date is shown as day/month/four-digit year.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gr;

import com.lanbemex.ventaboletos.entidad.AbastoCentral;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class BilhetesListitemRenderer implements ListitemRenderer {

	public BilhetesListitemRenderer() {
	}

	@Override
	public void render(Listitem listItem, Object _bilhete) throws Exception {

		AbastoCentral bilhete = (AbastoCentral) _bilhete;

		Listcell idCell = new Listcell(bilhete.getAbastocentralId().toString());
		idCell.setParent(listItem);

		// The aidf column shows the related entity through its toString.
		Listcell aidfCell = new Listcell(bilhete.getAidf().toString());
		aidfCell.setParent(listItem);

		Listcell numfolioCell = new Listcell(bilhete.getNumfoliopreimpreso());
		numfolioCell.setParent(listItem);

		Listcell serieCell = new Listcell(bilhete.getNumseriepreimpresa());
		serieCell.setParent(listItem);

		Listcell subserieCell = new Listcell(bilhete.getNumsubseriepreimpreso());
		subserieCell.setParent(listItem);

		// A missing point of sale or station shows the " - " placeholder instead of an empty cell.
		PuntoVenta puntoVenta = bilhete.getPuntoventa();
		Listcell puntoventaCell = new Listcell(puntoVenta != null ? puntoVenta.toString() : " - ");
		puntoventaCell.setParent(listItem);

		Estacion estacion = bilhete.getEstacion();
		Listcell estacionCell = new Listcell(estacion != null ? estacion.getDescestacion() : " - ");
		estacionCell.setParent(listItem);

		// A new formatter per call, so no SimpleDateFormat instance is shared between renders.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Listcell fecmodifCell = new Listcell(sdf.format(bilhete.getFecmodif()));
		fecmodifCell.setParent(listItem);

	}

}
