package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.constantes.TipoSeguro;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaOficial;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.vo.comissao.TarifaOficialComComposicaoDoPedagioVo;
import com.lanbemex.ventaboletos.vo.comissao.TarifaOficialVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * Data access for TarifaOficial, keyed by Integer; most methods are bulk operations scoped by
 * company, brand and granting body.
 */
public interface TarifaOficialDAO extends GenericDAO<TarifaOficial, Integer> {
	/**
	 * Coefficients arrive as an Integer array next to a list of fare ids; the result is an
	 * Integer.
	 */
	public Integer gerarTarifaPorCoeficiente(Integer idEmpresa, Integer idMarca, OrgaoConcedente orgaoConcedente, List<Integer> listIdTarifas, Integer[] coeficientes);
	public Integer gerarTarifaArtesp(Integer idEmpresa, Integer idMarca, Integer idSecao, List<Integer> listIdTarifas);
	/**
	 * Builds a table from origin and destination id lists for a company, brand and area.
	 */
	public Integer gerarTabelaZerada(Integer idEmpresa, Integer idMarca, Integer idArea, List<Integer> listIdLocaisOrigem, List<Integer> listIdLocaisDestino);
	public Integer atualizarTarifaCoeficiente(Integer idEmpresa, Integer idMarca, OrgaoConcedente orgaoConcedente);
	/**
	 * Copies official fares into a validity period; the Boolean flags control rounding, boarding
	 * fee, embedded fares and splitting segments.
	 */
	public void copiarParaTarifa(VigenciaTarifa ativaBean, Integer idMarca, Boolean ativo,
			Boolean importarArredondando, Boolean copiarTarifasEmbarcadas, Boolean todasTarifas, Boolean manterTaxaEmbarque ,Boolean desmembrarTrecho, Empresa empresaSession, OrgaoConcedente orgaoConcedente);
	/**
	 * Refreshes the boarding fee for the given routes, categories and granting bodies.
	 */
	public void atualizarTaxaEmbarque(List<Ruta> listaFiltroRutas,Integer idEmpresa, Integer idMarca, List<Integer> listIdCategorias, List<Integer> listIdOrgaos);
	public void atualizarSeguroPorKm(Integer idEmpresa, Integer idMarca, Integer idOrgao, TipoSeguro tipoSeguro);
	public void atualizarSeguroPorTarifa(Integer idEmpresa, Integer idMarca, Integer idOrgao);
	public void aplicarArredondamentoTarifa(Integer idEmpresa, Integer idMarca, Boolean ativo);
	/**
	 * Clears official fares for the listed companies; obtenerCount counts over the same list.
	 */
	public void limparTarifasOficiais(List<Empresa> listEmpresas);
	public void atualizarPedagio();
	public void atualizarPrecioPorTPP(Integer idEmpresa, Integer idMarca, Integer idOrgao, TipoSeguro tipoSeguro);
	public long obtenerCount(List<Empresa> listEmpresas);
	public List<TarifaOficialVO> obterTarifaOficialPorFiltroVO(Moneda moeda, Marca maraca, List<Marca> marcas,
			Parada origem, Parada destino, ClaseServicio clase, Ruta ruta, String orgaoConcedente, Boolean ativo);
	
	/**
	 * Returns official fares with their toll composition for one company.
	 */
	public List<TarifaOficialComComposicaoDoPedagioVo> oberTarifaOficialComComposicaoDoPedagioVo(Integer idEmpresa);	
	/**
	 * Toll update limited to one toll plaza, with the value including ICMS and an equivalent
	 * class.
	 */
	public void atualizarPedagioComFiltroDePracaDePedagio(Integer idPracaPedagio, BigDecimal valorComIcms, String classeEquivalente);
	/**
	 * Duplicate removal for official fares, with no scope parameters.
	 */
	public void removerDuplicidadeNaTarifaOficial();

}
