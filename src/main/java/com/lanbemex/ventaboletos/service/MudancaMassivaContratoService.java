package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.TarifaGrupoContratoVO;

import java.sql.SQLException;
import java.util.List;

/**
 * Applies contract changes in bulk to a contract group.
 */
public interface MudancaMassivaContratoService {
	    
	/**
	 * Lê o arquivo selecionado pelo usuário e processa o contrato de foi enviado
	 * e o grupo especificado pelo usuário.
	 * @param caminho caminho do arquivo
	 * @param grupo grupo de contratos para o qual se fará a mudança
	 * @return mensagem de status (erros ou mensagem de sucesso)
	 */
	 public String lerArquivo(String caminho, GrupoContrato grupo);

    /**
     * Saves one tariff for the contract number within the group; it may throw SQLException.
     */
    public boolean salvarTarifaVO(TarifaGrupoContratoVO tarifaVO, Integer usuarioId, GrupoContrato grupo) throws SQLException;
    
    /**
     * Lists the tariffs of the group with the id given.
     */
    List<TarifaGrupoContratoVO> buscarTarifasGrupo(Long idGrupoContrato);

}
