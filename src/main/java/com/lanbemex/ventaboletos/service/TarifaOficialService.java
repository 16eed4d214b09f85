package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.constantes.TipoSeguro;
import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaOficial;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

/**
 * Official fare operations: generation by coefficient, toll, insurance, boarding-fee updates and
 * rounding.
 */
public interface TarifaOficialService {

	/**
	 * Generates fares for a validity period by coefficient and returns a count.
	 */
	Integer gerarTarifaPorCoeficiente(Integer vigenciaId, OrgaoConcedente organoConcedente, List<Integer> empresaIds,
			Integer[] marcaIds);

	Integer atualizarTarifaPorCoeficiente(Integer vigenciaId, OrgaoConcedente organoConcedente);

	void gerarAtualizarTarifa(List<Ruta> listaRutas, OrgaoConcedente organoConcedente, List<Empresa> empresas,
			Integer[] marcaIds) throws BusinessException;

	/**
	 * Copies official fares into fares for a validity period; the Boolean flags select exclusions,
	 * overwrite and coefficient mode.
	 */
	void copiarParaTarifa(VigenciaTarifa vigencia, Boolean exIda, Boolean exVolta, Boolean exRedondo,
			Boolean exInactivo, Boolean sobrescribir, Boolean indTarifaPorCoeficiente, Empresa empresa,
			OrgaoConcedente organoConcedente);

	/**
	 * When propagar is true the boarding fee update is carried to the given validity periods.
	 */
	void atualizarTaxaEmbarque(List<Ruta> listaRutas, Integer marcaId, boolean propagar, List<Empresa> empresas,
			List<Integer> vigenciaIds) throws BusinessException;

	void atualizarSeguroPorKm(Integer idOrgao, Integer tarifaBase, TipoSeguro tipoSeguro) throws BusinessException;

	void atualizarSeguroPorTarifa(Integer idOrgao, Integer seguroId) throws BusinessException;

	void atualizarSeguro(List<Ruta> listaRutas, Integer seguroId, TipoSeguro tipoSeguro) throws BusinessException;

	void aplicarArredondamentoTarifa(Integer marcaId, Boolean ativo);

	void actualizacion(TarifaOficial entidad);

	TarifaOficial obtenerID(Integer id);

	void borrar(TarifaOficial entidad);

	/**
	 * Regenerates the zeroed table for the routes, companies and validity periods given.
	 */
	void gerarAtualizarTabelaZerada(List<Ruta> rutas, Integer idOrgao, List<Empresa> empresas, List<Integer> vigenciaIds)
			throws BusinessException;

	void atualizarPedagio();

	/**
	 * TPP variant of the per-km insurance update.
	 */
	void atualizarSeguroPorKmTPP(Integer idOrgao, Integer tarifaBase, TipoSeguro tipoSeguro) throws BusinessException;

	void atualizarSeguroTPP(List<Ruta> rutas, Integer seguroId, TipoSeguro tipoSeguro) throws BusinessException;

	/**
	 * Counts official fares for the given companies.
	 */
	long obtenerCount(List<Empresa> emps);

	List<TarifaOficial> obterTarifaOficialPorFiltro(Moneda moneda, Marca origemDestinoEMP, List<Marca> marcas,
			Parada parOrigen, Parada parDestino, ClaseServicio claseServicio, Ruta ruta, String via, Boolean ativo);

	void atualizarPedagioPorListaDePracaDePagio(List<CasetaPeaje> casetas, Integer idOrgao);

}
