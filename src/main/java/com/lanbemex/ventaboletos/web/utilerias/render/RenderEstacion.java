/*
 * Renders an Estacion as seven cells: id, description, formatted MAC, cash-box number,
 * getNomeImpressoraRelatorio, point-of-sale name and IMEI. The station is then stored under
 * "data". A missing MAC, number or point of sale falls back to an empty cell, so columns stay
 * aligned.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEstacion implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Estacion estacion = (Estacion) o;
		
		Listcell lc = new Listcell();
		lc = new Listcell(estacion.getEstacionId().toString());
		lc.setParent(lstm);
		lc = new Listcell(estacion.getDescestacion());
		lc.setParent(lstm);
		if(estacion.getDescmac() != null && !estacion.getDescmac().equals("")){
			
			// The stored MAC is a decimal number. It is converted to hexadecimal, left-padded with
			// zeros to 12 digits, split into six hyphen-separated pairs and upper-cased. For
			// example, 255 becomes "ff", then "0000000000ff", then "00-00-00-00-00-FF". A
			// non-numeric value makes parseLong throw.
			Long hx = Long.parseLong(estacion.getDescmac(),10);
			String descMac = Long.toHexString(hx);
			
			while (descMac.length()<12){
				descMac = "0".concat(descMac);
			}
			
			descMac = descMac.substring(0,2).concat("-").concat( descMac.substring(2,4).concat("-") ).
					concat(descMac.substring(4,6)).concat("-").concat(descMac.substring(6,8)).concat("-").
					concat( descMac.substring(8,10).concat("-") ).concat(descMac.substring(10,12));
			
			lc = new Listcell(descMac.toUpperCase());
			lc.setParent(lstm);
			
		}else{
			lc = new Listcell("");
			lc.setParent(lstm);
		}
		
		Long numCaja = estacion.getNumcaja();
		if(numCaja != null){
			lc = new Listcell(numCaja.toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		lc = new Listcell(estacion.getNomeImpressoraRelatorio());
		lc.setParent(lstm);
		
		PuntoVenta pv = estacion.getPuntoVenta();
		if(pv != null){
			lc = new Listcell(pv.getNombpuntoventa());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		lc = new Listcell(estacion.getImei());
		lc.setParent(lstm);

		lstm.setAttribute("data", estacion);

	}

}
