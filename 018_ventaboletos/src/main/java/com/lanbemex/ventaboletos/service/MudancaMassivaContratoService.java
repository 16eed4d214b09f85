package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.TarifaGrupoContratoVO;

import java.sql.SQLException;
import java.util.List;

/**
 * Service para operacoes da tarifa do contrato
 */
public interface MudancaMassivaContratoService {

	/**
	 * Realiza a leitura do conteúdo do arquivo enviado.
	 * 
	 * @param arquivo
	 * @param numContrato, do contrato relacionado
	 * @param grupo, grupo do contrato relacionado
	 * @return
	 */
	public String lerArquivo(String arquivo,String numContrato,GrupoContrato grupo);

	/**
	 * busca e persiste com data da alteração.
	 * 
	 * @param tarifa
	 * @param usuarioId
	 * @return
	 */
	boolean salvarTarifaVO(TarifaGrupoContratoVO tarifa,Integer usuarioId) throws SQLException;

	/**
	 * retorna lista de tarifas de contrato numa lista de VO
	 * @param contrato
	 * @return
	 */
	public List<TarifaGrupoContratoVO> buscarTarifasContrato(ContratoCorporativo contrato);

}
