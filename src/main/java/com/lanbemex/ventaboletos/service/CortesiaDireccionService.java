package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CortesiaDireccion;
import com.lanbemex.ventaboletos.entidad.Marca;

import java.util.Date;
import java.util.List;

/**
 * Service for CortesiaDireccion records keyed by Integer.
 */
public interface CortesiaDireccionService extends GenericService<CortesiaDireccion, Integer> {

	/**
	 * Searches by brand, service class and the date range from fechaIni to fechaFim.
	 */
	List<CortesiaDireccion> pesquisar( Marca marca, ClaseServicio claseServicio, Date fechaIni, Date fechaFim ) ;

	public List<CortesiaDireccion> buscar( CortesiaDireccion cortesiaDireccion );
	
	/**
	 * Busca o endereço e o numero pelo prefixo <code>FOLIO</code> informado.
	 * Da seguinte forma: <code>FOLIO</code>999999999<code>V999</code> e assim 
	 * retorna o resultado, não faz a busca por Regex.
	 * 
	 * @param cortesiaDireccion
	 * @return <code>List<CortesiaDireccion></code>
	 */
	public List<CortesiaDireccion> buscarFolio( CortesiaDireccion cortesiaDireccion );

}
