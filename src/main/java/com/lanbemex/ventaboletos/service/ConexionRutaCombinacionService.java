/*
 * Contract for building route connection combinations. The two generator methods return void and
 * take output-style lists such as localidadesGeradas, conexoesRuta and conexoesCtrl alongside the
 * input stops and routes. extrairConexionRutaCtrl maps a ParadaVOConexionRuta list to
 * ConexionRutaCtrlVO objects, and getParadasByAgrupamentoId expands one Parada into a list.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.vo.parada.ConexionCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ConexionRutaCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import java.util.List;

public interface ConexionRutaCombinacionService {
	/**
	 * Argument order matters: two groups of Parada and Ruta lists come before the two VO lists and
	 * the boxed Boolean flag.
	 */
	void gerarCombinacionEntre2Eixos(List<Parada> listParada1, List<Ruta> rutasEixoA, List<Ruta> rutasEixoB, List<Parada> lsLocalidadesComuns, List<Parada> listParada4, List<Ruta> rutasEixoA2, List<Ruta> rutasEixoB2, List<ParadaVOConexionRuta> localidadesGeradas, List<ConexionCtrlVO> conexoesCtrl, Boolean isConexaoPorAgrupamento);

	/**
	 * Has no Boolean flag, unlike the two-axis version, and adds a rutasCentrais list between the
	 * outbound and return groups.
	 */
	void gerarCombinacionEntre3Eixos(List<Parada> paradasIdaOrigens, List<Ruta> rutasIdaOrigem, List<Ruta> rutasIdaDestinos, List<Parada> paradasIdaDestinos, List<Parada> paradasVoltaOrigens, List<Parada> paradasVoltaDestinos, List<Ruta> rutasVoltaOrigem, List<Ruta> rutasVoltaDestinos, List<Ruta> rutasCentrais, List<ParadaVOConexionRuta> conexoesRuta, List<ConexionCtrlVO> conexoesCtrl);

	public List<ConexionRutaCtrlVO> extrairConexionRutaCtrl(List<ParadaVOConexionRuta> paradaVOs);

	List<Parada> getParadasByAgrupamentoId(Parada parada);

}
