package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.FiscalFormapagoEmpresa;
import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.FiscalRelgerencialEmpresa;
import com.lanbemex.ventaboletos.entidad.FiscalTotnaofiscalEmpresa;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

/**
 * Declares its own CRUD methods and also covers the per-company non-fiscal totals, payment forms
 * and management report items.
 */
public interface FiscalImpressoraService {

	/**
	 * Returns every fiscal printer.
	 */
	List<FiscalImpressora> obtenerTodos();

	/**
	 * Looks up a fiscal printer by its Integer id.
	 */
	FiscalImpressora obtenerID(Integer id);

	/**
	 * Inserts a new printer and returns the stored instance.
	 */
	FiscalImpressora suscribir(FiscalImpressora fiscalImpressora);

	/**
	 * Updates an existing printer and returns the stored instance.
	 */
	FiscalImpressora actualizacion(FiscalImpressora fiscalImpressora);

	/**
	 * Buscar tots nao fiscais empresa.
	 *
	 * @param empresaId the empresa id
	 * @return the list
	 */
	List<FiscalTotnaofiscalEmpresa> buscarTotsNaoFiscaisEmpresa(Integer empresaId);

	/**
	 * Obtener todos totnaofiscal empresa.
	 *
	 * @return the list
	 */
	List<FiscalTotnaofiscalEmpresa> obtenerTodosTotnaofiscalEmpresa();

	/**
	 * Obtener id totnaofiscal empresa.
	 *
	 * @param id the id
	 * @return the fiscal totnaofiscal empresa
	 */
	FiscalTotnaofiscalEmpresa obtenerIDTotnaofiscalEmpresa(Long id);

	/**
	 * Suscribir actualizar totnaofiscal empresa.
	 *
	 * @param fiscalTotnaofiscalEmpresa the fiscal totnaofiscal empresa
	 * @return the fiscal totnaofiscal empresa
	 * @throws BusinessException the business exception
	 */
	FiscalTotnaofiscalEmpresa suscribirActualizarTotnaofiscalEmpresa(FiscalTotnaofiscalEmpresa fiscalTotnaofiscalEmpresa)
		throws BusinessException;

	/**
	 * Borrar totnaofiscal empresa.
	 *
	 * @param fiscalTotnaofiscalEmpresa the fiscal totnaofiscal empresa
	 */
	void borrarTotnaofiscalEmpresa(FiscalTotnaofiscalEmpresa fiscalTotnaofiscalEmpresa); 

	/**
	 * Buscar forma pago empresa.
	 *
	 * @param empresaId the empresa id
	 * @return the list
	 */
	List<FiscalFormapagoEmpresa> buscarFormaPagoEmpresa(Integer empresaId);
	/**
	 * Returns every payment form mapping across all companies; the lookup above filters by company
	 * id.
	 */
	List<FiscalFormapagoEmpresa> obtenerTodosFormapagoEmpresa() ;
	
	/**
	 * Obtener id formapago empresa.
	 *
	 * @param id the id
	 * @return the fiscal formapago empresa
	 */
	FiscalFormapagoEmpresa obtenerIDFormapagoEmpresa(Long id);
	
	/**
	 * Suscribir actualizar formapago empresa.
	 *
	 * @param fiscalFormapagoEmpresa the fiscal formapago empresa
	 * @return the fiscal formapago empresa
	 * @throws BusinessException the business exception
	 */
	FiscalFormapagoEmpresa suscribirActualizarFormapagoEmpresa(FiscalFormapagoEmpresa fiscalFormapagoEmpresa)
			throws BusinessException;
	
	/**
	 * Unlike the other delete methods here, this one returns the entity it was given.
	 */
	FiscalFormapagoEmpresa borrarFormapagoEmpresa(FiscalFormapagoEmpresa formapagoEmpresa) ; 
	
	/**
	 * Buscar itens relgerencial empresa.
	 *
	 * @param empresaId the empresa id
	 * @return the list
	 */
	List<FiscalRelgerencialEmpresa> buscarItensRelgerencialEmpresa(Integer empresaId);
	/**
	 * Returns every management report item across all companies; the lookup above filters by
	 * company id.
	 */
	List<FiscalRelgerencialEmpresa> obtenerTodosRelgerencialEmpresa() ;
	
	/**
	 * Obtener id relgerencial empresa.
	 *
	 * @param id the id
	 * @return the fiscal relgerencial empresa
	 */
	FiscalRelgerencialEmpresa obtenerIDRelgerencialEmpresa(Long id);
	/**
	 * Separate insert and update for report items, next to the combined method below, which alone
	 * declares BusinessException.
	 */
	FiscalRelgerencialEmpresa suscribirRelgerencialEmpresa(FiscalRelgerencialEmpresa fiscalRelgerencialEmpresa);
	/**
	 * Updates an existing report item and returns the stored instance.
	 */
	FiscalRelgerencialEmpresa actualizacionRelgerencialEmpresa(FiscalRelgerencialEmpresa fiscalRelgerencialEmpresa);

	/**
	 * Suscribir actualizar relgerencial empresa.
	 *
	 * @param fiscalRelgerencialEmpresa the fiscal relgerencial empresa
	 * @return the fiscal relgerencial empresa
	 * @throws BusinessException the business exception
	 */
	FiscalRelgerencialEmpresa suscribirActualizarRelgerencialEmpresa(
			FiscalRelgerencialEmpresa fiscalRelgerencialEmpresa) throws BusinessException;
}
