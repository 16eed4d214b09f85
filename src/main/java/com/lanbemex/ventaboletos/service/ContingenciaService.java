package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.LogHistoricoContingencia;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

import javax.mail.AuthenticationFailedException;
import javax.mail.SendFailedException;

/**
 * 
 * <p>
 * Title: ContingenciaService
 * </p>
 * <p>
 * Description: Manipulacao da contingencia do servidor.
 * </p>
 */
public interface ContingenciaService {
	/**
	 * Obtener el historico da contigencia
	 * 
	 * @param empresaID
	 * @param estadoID
	 * @return List<LogHistoricoContingencia>
	 */
	public List<LogHistoricoContingencia> buscarHistorico(Integer empresaID, Integer estadoID);

	/**
	 * Guarda el historico de contingencia.
	 * 
	 * @param historico
	 * @return LogHistoricoContingencia
	 */
	public LogHistoricoContingencia salvarHistoricoContingencia(LogHistoricoContingencia historico)
			throws BusinessException, SendFailedException, AuthenticationFailedException;
}
