/*
 * Holds the data of one route segment: service classes, granting body, route number, descriptive
 * strings, three default coefficients and several lists. The two sequence lists start empty and
 * are handed out only as read-only views, while the company list is returned directly and the
 * stop-combination list starts null. getParadasComKmEntradaSaida walks the sequence list to map
 * each origin stop to its positive departure kilometre value, so it sees whatever list the setter
 * last stored.
 */
package com.lanbemex.ventaboletos.vo.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaSecuenciaCombinacaoLinha;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classe que representa o tramo de uma determinada rota
 */

public class RutaTramoVO {

	private Boolean ventaHandHeld;
	private Boolean solicitaNombrePasajero;
	private ClaseServicio claseServicio;
	private ClaseServicio claseServicioRutaOrigem;
	private OrgaoConcedente orgaoConcedente;
	/**
	 * Starts empty so the getter and getParadasComKmEntradaSaida work before any setter call; if
	 * the setter stores null, both throw NullPointerException from Collections.unmodifiableList.
	 */
	private List<SecuenciaRutaTramoVO> lsSecuenciaRutaTramoVO = new ArrayList<SecuenciaRutaTramoVO>();
	
	/**
	 * Filled in the constructor rather than here; either way it starts as an empty list until
	 * setLsCombinacionRutaTramoVO replaces it.
	 */
	private List<SecuenciaRutaTramoCoeficienteVO> lsCombinacionRutaTramoVO;
	private List<Empresa> lsEmpresa = new ArrayList<Empresa>();
	private CoeficienteTarifa coeficienteDefault1;
	private CoeficienteTarifa coeficienteDefault2;
	private CoeficienteTarifa coeficienteDefault3;
	
	private String prefixo;
	private String descRuta;
	private Boolean indSentidoIda;
	
	private String numRuta;
	
	
	/**
	 * Has no initializer, so its getter returns null until the setter runs.
	 */
	private List<ParadaSecuenciaCombinacaoLinha> lsParadaSecuenciaCombinacaoLinhas;

	public RutaTramoVO() {
		lsCombinacionRutaTramoVO = new ArrayList<SecuenciaRutaTramoCoeficienteVO>();
	}

	public Boolean getVentaHandHeld() {
		return ventaHandHeld;
	}

	public void setVentaHandHeld(Boolean ventaHandHeld) {
		this.ventaHandHeld = ventaHandHeld;
	}

	public Boolean getSolicitaNombrePasajero() {
		return solicitaNombrePasajero;
	}

	public void setSolicitaNombrePasajero(Boolean solicitaNombrePasajero) {
		this.solicitaNombrePasajero = solicitaNombrePasajero;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public String getNumRuta() {
		return numRuta;
	}

	public void setNumRuta(String numRuta) {
		this.numRuta = numRuta;
	}

	/**
	 * Returns an unmodifiable view, not a copy: callers cannot add or remove through it, but
	 * changes made through the list reference passed to the setter still show in the view.
	 */
	public List<SecuenciaRutaTramoVO> getLsSecuenciaRutaTramoVO() {
		return Collections.unmodifiableList(lsSecuenciaRutaTramoVO);
	}

	/**
	 * Keeps the caller's list reference itself, so the caller can still change the contents
	 * afterwards.
	 */
	public void setLsSecuenciaRutaTramoVO(
			List<SecuenciaRutaTramoVO> lsSecuenciaRutaTramoVO) {
		this.lsSecuenciaRutaTramoVO = lsSecuenciaRutaTramoVO;
	}

	public List<SecuenciaRutaTramoCoeficienteVO> getLsCombinacionRutaTramoVO() {
		return Collections.unmodifiableList(lsCombinacionRutaTramoVO);
	}

	public void setLsCombinacionRutaTramoVO(
			List<SecuenciaRutaTramoCoeficienteVO> lsCombinacionRutaTramoVO) {
		this.lsCombinacionRutaTramoVO = lsCombinacionRutaTramoVO;
	}

	/**
	 * Unlike the two sequence getters, returns the stored list itself, so callers can change it in
	 * place.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getDescRuta() {
		return descRuta;
	}

	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}

	public Boolean getIndSentidoIda() {
		return indSentidoIda;
	}

	public void setIndSentidoIda(Boolean indSentidoIda) {
		this.indSentidoIda = indSentidoIda;
	}

	public CoeficienteTarifa getCoeficienteDefault1() {
		return coeficienteDefault1;
	}

	public void setCoeficienteDefaul1(CoeficienteTarifa coeficienteDefault1) {
		this.coeficienteDefault1 = coeficienteDefault1;
	}

	public CoeficienteTarifa getCoeficienteDefault2() {
		return coeficienteDefault2;
	}

	public void setCoeficienteDefaul2(CoeficienteTarifa coeficienteDefault2) {
		this.coeficienteDefault2 = coeficienteDefault2;
	}

	public CoeficienteTarifa getCoeficienteDefault3() {
		return coeficienteDefault3;
	}

	public void setCoeficienteDefaul3(CoeficienteTarifa coeficienteDefault3) {
		this.coeficienteDefault3 = coeficienteDefault3;
	}
	
	public List<ParadaSecuenciaCombinacaoLinha> getLsParadaSecuenciaCombinacaoLinhas() {
		return lsParadaSecuenciaCombinacaoLinhas;
	}

	public void setLsParadaSecuenciaCombinacaoLinhas(
			List<ParadaSecuenciaCombinacaoLinha> lsParadaSecuenciaCombinacaoLinhas) {
		this.lsParadaSecuenciaCombinacaoLinhas = lsParadaSecuenciaCombinacaoLinhas;
	}

	public ClaseServicio getClaseServicioRutaOrigem() {
		return claseServicioRutaOrigem;
	}

	public void setClaseServicioRutaOrigem(ClaseServicio claseServicioRutaOrigem) {
		this.claseServicioRutaOrigem = claseServicioRutaOrigem;
	}

	/**
	 * Builds a new HashMap on each call; an origin that appears in several sequences keeps the
	 * value of the last one in list order. Example: origins A with 0, B with 2.5 and C with null
	 * give a map holding only B mapped to 2.5.
	 */
	public Map<Parada, BigDecimal> getParadasComKmEntradaSaida() {
		Map<Parada, BigDecimal> kmEntradaSaida = new HashMap<Parada, BigDecimal>();
		
		for(SecuenciaRutaTramoVO s : getLsSecuenciaRutaTramoVO()){
			
			// The null test must come first or compareTo would throw; BigDecimal.compareTo returns
			// -1, 0 or 1, so comparing with 1 means strictly greater than zero, and 0.00 counts as
			// zero whatever its scale.
			if(s.getKmSaidaOrigen() != null && s.getKmSaidaOrigen().compareTo(BigDecimal.ZERO) == 1){
				kmEntradaSaida.put(s.getOrigen(), s.getKmSaidaOrigen());
			}
			
		}
		return kmEntradaSaida;
	}
	
}
