package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FiscalFormapagoEmpresa;
import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.FiscalRelgerencialEmpresa;
import com.lanbemex.ventaboletos.entidad.FiscalTotnaofiscalEmpresa;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;

import java.util.List;

/**
 * DAO for the fiscal printers (FiscalImpressora), keyed by Integer, and for the per-company
 * non-fiscal totalizers, payment forms and management reports they print.
 */
public interface FiscalImpressoraDAO extends GenericDAO<FiscalImpressora, Integer> {

	/**
	 * Active non-fiscal totalizers of the company.
	 */
	List<FiscalTotnaofiscalEmpresa> buscarTotsNaoFiscaisEmpresa(Integer empresaEcfId);

	/**
	 * Active payment forms of the company.
	 */
	List<FiscalFormapagoEmpresa> buscarFormaPagoEmpresa(Integer empresaEcfId);

	/**
	 * Active management reports of the company.
	 */
	List<FiscalRelgerencialEmpresa> buscarItensRelgerencialEmpresa(Integer empresaEcfId);

	/**
	 * Every totalizer row; its id is a Long while the printer key is Integer.
	 */
	List<FiscalTotnaofiscalEmpresa> obtenerTodosTotnaofiscalEmpresa();

	/**
	 * The totalizer with this Long id.
	 */
	FiscalTotnaofiscalEmpresa obtenerIDTotnaofiscalEmpresa(Long id);

	/**
	 * The company's active totalizer of this type, or null.
	 */
	FiscalTotnaofiscalEmpresa buscarTotNaoFiscal(Empresa empresa, String tipoTotalizador);

	/**
	 * The company's active totalizer of this type and description, or null.
	 */
	FiscalTotnaofiscalEmpresa buscarTotNaoFiscal(Empresa empresa, String tipoTotalizador, String descEcf);

	/**
	 * The company's active totalizer of this type, description and extra event type, or null.
	 */
	FiscalTotnaofiscalEmpresa buscarTotNaoFiscal(Empresa empresa, String tipoTotalizador, String descEcf,
			TipoEventoExtra tipoeventoextra);

	/**
	 * Inserts the totalizer and returns it.
	 */
	FiscalTotnaofiscalEmpresa suscribirTotnaofiscalEmpresa(FiscalTotnaofiscalEmpresa entidad);

	/**
	 * Updates the totalizer and returns an instance.
	 */
	FiscalTotnaofiscalEmpresa actualizarTotnaofiscalEmpresa(FiscalTotnaofiscalEmpresa entidad);

	/**
	 * Deletes the totalizer.
	 */
	void borrarTotnaofiscalEmpresa(FiscalTotnaofiscalEmpresa entidad);

	/**
	 * Every payment form row of the companies.
	 */
	List<FiscalFormapagoEmpresa> obtenerTodosFormapagoEmpresa();

	/**
	 * The payment form with this Long id.
	 */
	FiscalFormapagoEmpresa obtenerIDFormapagoEmpresa(Long id);

	/**
	 * Inserts the payment form and returns it.
	 */
	FiscalFormapagoEmpresa suscribirFormapagoEmpresa(FiscalFormapagoEmpresa entidad);

	/**
	 * The company's active payment form of this type, or null.
	 */
	FiscalFormapagoEmpresa buscarFormaPago(Empresa empresa, String tipoformapago);

	/**
	 * The company's active payment form of this type and description, or null.
	 */
	FiscalFormapagoEmpresa buscarFormaPago(Empresa empresa, String tipoformapago, String descEcf);

	/**
	 * Updates the payment form and returns an instance.
	 */
	FiscalFormapagoEmpresa actualizacionFormapagoEmpresa(FiscalFormapagoEmpresa entidad);

	/**
	 * The company's active management report of this type, or null.
	 */
	FiscalRelgerencialEmpresa buscarRelGerencial(Empresa empresa, String tipoRelGerencial);

	/**
	 * Every management report row of the companies.
	 */
	List<FiscalRelgerencialEmpresa> obtenerTodosRelgerencialEmpresa();

	/**
	 * The management report with this Long id.
	 */
	FiscalRelgerencialEmpresa obtenerIDRelgerencialEmpresa(Long id);

	/**
	 * Inserts the management report and returns it.
	 */
	FiscalRelgerencialEmpresa suscribirRelgerencialEmpresa(FiscalRelgerencialEmpresa entidad);

	/**
	 * Updates the management report and returns an instance.
	 */
	FiscalRelgerencialEmpresa actualizacionRelgerencialEmpresa(FiscalRelgerencialEmpresa entidad);

}
