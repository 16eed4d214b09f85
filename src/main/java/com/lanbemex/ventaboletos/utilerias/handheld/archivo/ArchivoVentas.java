/*
 * Contract for loading offline sales, failing with a checked exception; ArchivoVentasCVS
 * implements it.
 */
package com.lanbemex.ventaboletos.utilerias.handheld.archivo;

import java.util.List;

public interface ArchivoVentas {

	public List<VentaOffline> leerVentas() throws ArchivoHandHeldException;
}
