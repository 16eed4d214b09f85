/*
 * Orders ParadaVOConexionRuta items by getParadaOrigemTrecho's paradaId, then
 * getParadaDestinoTrecho's paradaId, then grupo, then secuencia, using each step only when all
 * earlier ones tie.
 */
package com.lanbemex.ventaboletos.vo.conexion;

import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import java.util.Comparator;

public class OrdenarLocalidadesGeradas implements Comparator<ParadaVOConexionRuta>{

	@Override
	public int compare(ParadaVOConexionRuta o1, ParadaVOConexionRuta o2) {
		
		// A null anywhere along these getter chains throws NullPointerException.
		int retorno = o1.getParadaOrigemTrecho().getParadaId().compareTo(o2.getParadaOrigemTrecho().getParadaId());
		if(retorno == 0)
			retorno = o1.getParadaDestinoTrecho().getParadaId().compareTo(o2.getParadaDestinoTrecho().getParadaId());
		
		if(retorno == 0)
			retorno = o1.getGrupo().compareTo(o2.getGrupo());
		
		if(retorno == 0)
			retorno = o1.getSecuencia().compareTo(o2.getSecuencia());
		
		return retorno;
	}
	 

}
