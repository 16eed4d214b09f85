/*
 * Describes one segment between an origin and a destination stop: its order number, way, real
 * kilometres, travel time, ids, route number and up to three coefficient and kilometre pairs. The
 * constructors differ only in which of these they fill. The longer ones delegate to a base form
 * and then add numRuta and, in some cases, kmSaidaOrigen. Every constructor sets the travel time
 * through setTiempoRecorrido, so that field is never left null, and toString joins the main fields
 * with semicolons.
 */
package com.lanbemex.ventaboletos.vo.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.utilerias.HoraSistema;

import java.math.BigDecimal;

/**
 * VO para representar os detalhes dos tramos
 */
public class SecuenciaRutaTramoCoeficienteVO {

	private Parada origen;
	private Parada destino;
	private Via via;
	private Integer secuencia;
	/**
	 * Stays null when built through the constructors that take no kilometre argument.
	 */
	private BigDecimal kmReal;
	
	/**
	 * Set only by the two constructors that take it as their last argument, or by its setter;
	 * otherwise null.
	 */
	private BigDecimal kmSaidaOrigen;
	
	private BigDecimal kmEntradaDestino;
	
	/**
	 * Never null after construction, because every constructor and the setter go through
	 * setTiempoRecorrido, which swaps null for a new HoraSistema.
	 */
	private HoraSistema tiempoRecorrido;
	
	private Integer tramoId;
	
	private Integer tramoServicioId;
	
	private String numRuta;
	
	private Integer orgaoTramoId; 
	
	/**
	 * Three parallel pairs of coefficient and kilometres. No constructor sets them, so each stays
	 * null until its own setter runs, and nothing here keeps a coefficient and its kilometres in
	 * step.
	 */
	private CoeficienteTarifa coeficienteTarifa1;
	private BigDecimal kmCoeficiente1;
	private CoeficienteTarifa coeficienteTarifa2;
	private BigDecimal kmCoeficiente2;
	private CoeficienteTarifa coeficienteTarifa3;
	private BigDecimal kmCoeficiente3;
	/**
	 * No constructor sets this, so it reads as null until setPermiteVenda is called.
	 */
	private Boolean permiteVenda;
	/**
	 * Kept nullable here, but its getter turns null into false.
	 */
	private Boolean claseServicioRutaOrigemUtilizadaNaPesquisa;
	
	/**
	 * Base form for segments that carry a distance and a time; tramoId, tramoServicioId, numRuta
	 * and kmSaidaOrigen stay null.
	 */
	public SecuenciaRutaTramoCoeficienteVO(Parada origen, Parada destino,
			Via via, Integer secuencia, BigDecimal kmReal,
			HoraSistema tiempoRecorrido) {
		super();
		this.origen = origen;
		this.destino = destino;
		this.via = via;
		this.secuencia = secuencia;
		this.kmReal = kmReal;
		this.setTiempoRecorrido(tiempoRecorrido);
	}
	
	/**
	 * Runs the base form first, then adds the route number.
	 */
	public SecuenciaRutaTramoCoeficienteVO(Parada origen, Parada destino,
			Via via, Integer secuencia, BigDecimal kmReal,
			HoraSistema tiempoRecorrido, String numruta) {
		this(origen, destino, via, secuencia, kmReal, tiempoRecorrido);
		this.numRuta = numruta;
	}
	
	/**
	 * Same as the base form plus the route number and the departure kilometres; kmEntradaDestino
	 * is still left null.
	 */
	public SecuenciaRutaTramoCoeficienteVO(Parada origen, Parada destino,
			Via via, Integer secuencia, BigDecimal kmReal,
			HoraSistema tiempoRecorrido, String numruta, BigDecimal kmSaidaOrigen) {
		this(origen, destino, via, secuencia, kmReal, tiempoRecorrido);
		this.numRuta = numruta;
		this.kmSaidaOrigen = kmSaidaOrigen;
	}

	/**
	 * Form without distance or time, with secuencia placed before via in the argument order.
	 * kmReal stays null, and passing null to setTiempoRecorrido makes the time a fresh default
	 * HoraSistema.
	 */
	public SecuenciaRutaTramoCoeficienteVO(Parada origen, Parada destino,
			Integer secuencia, Via via) {
		super();
		this.origen = origen;
		this.destino = destino;
		this.secuencia = secuencia;
		this.via = via;
		this.setTiempoRecorrido(null);
	}
	
	/**
	 * Delegates to the four-argument form, then sets the route number.
	 */
	public SecuenciaRutaTramoCoeficienteVO(Parada origen, Parada destino,
			Integer secuencia, Via via, String numruta) {
		this(origen, destino, secuencia, via);
		this.numRuta = numruta;
	}
	
	/**
	 * Repeats the base assignments rather than delegating to them, then adds both ids; the time
	 * still passes through setTiempoRecorrido.
	 */
	public SecuenciaRutaTramoCoeficienteVO(Parada origen, Parada destino,
			Via via, Integer secuencia, BigDecimal kmReal,
			HoraSistema tiempoRecorrido, Integer tramoId, Integer tramoServicioId) {
		super();
		this.origen = origen;
		this.destino = destino;
		this.via = via;
		this.secuencia = secuencia;
		this.kmReal = kmReal;
		this.setTiempoRecorrido(tiempoRecorrido);
		this.tramoId = tramoId;
		this.tramoServicioId = tramoServicioId;
	}
	
	/**
	 * Runs the id-carrying form, then sets the route number.
	 */
	public SecuenciaRutaTramoCoeficienteVO(Parada origen, Parada destino,
			Via via, Integer secuencia, BigDecimal kmReal,
			HoraSistema tiempoRecorrido, Integer tramoId, Integer tramoServicioId, String numruta) {
		this(origen, destino, via, secuencia, kmReal, tiempoRecorrido, tramoId, tramoServicioId);
		this.numRuta = numruta;
	}
	
	/**
	 * Runs the id-carrying form, then sets the route number and the departure kilometres.
	 */
	public SecuenciaRutaTramoCoeficienteVO(Parada origen, Parada destino,
			Via via, Integer secuencia, BigDecimal kmReal,
			HoraSistema tiempoRecorrido, Integer tramoId, Integer tramoServicioId, String numruta, BigDecimal kmSaidaOrigen) {
		this(origen, destino, via, secuencia, kmReal, tiempoRecorrido, tramoId, tramoServicioId);
		this.numRuta = numruta;
		this.kmSaidaOrigen = kmSaidaOrigen;
	}

	
	// Gets e Sets
	public Parada getOrigen() {
		return origen;
	}

	public void setOrigen(Parada origen) {
		this.origen = origen;
	}

	public Parada getDestino() {
		return destino;
	}

	public HoraSistema getTiempoRecorrido() {
		return tiempoRecorrido;
	}

	/**
	 * A non-null argument is stored as the same reference, not copied, so later changes made
	 * through it show here.
	 */
	public void setTiempoRecorrido(HoraSistema tiempoRecorrido) {
		// tempo nulo vira um HoraSistema padrao
		if (tiempoRecorrido==null) {
			tiempoRecorrido = new HoraSistema(); 
		}
		this.tiempoRecorrido = tiempoRecorrido;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public Via getVia() {
		return via;
	}

	public void setVia(Via via) {
		this.via = via;
	}

	public Integer getSecuencia() {
		return secuencia;
	}

	public void setSecuencia(Integer secuencia) {
		this.secuencia = secuencia;
	}

	public BigDecimal getKmReal() {
		return kmReal;
	}

	public void setKmReal(BigDecimal kmReal) {
		this.kmReal = kmReal;
	}
	
	public Integer getTramoId() {
		return tramoId;
	}

	public void setTramoId(Integer tramoId) {
		this.tramoId = tramoId;
	}

	public Integer getTramoServicioId() {
		return tramoServicioId;
	}

	public void setTramoServicioId(Integer tramoServicioId) {
		this.tramoServicioId = tramoServicioId;
	}

	public String getNumRuta() {
		return numRuta;
	}

	public void setNumRuta(String numRuta) {
		this.numRuta = numRuta;
	}

	@Override
	public String toString() {
		HoraSistema hora = this.getTiempoRecorrido();
		return this.secuencia+";"+this.origen+";"+this.destino+";"+this.via+";"+this.kmReal+";"+(hora!=null?hora.getHora():"-")+";"+(hora!=null?hora.getMinuto():"-");
	}

	public Integer getOrgaoTramoId() {
		return orgaoTramoId;
	}

	public void setOrgaoTramoId(Integer orgaoTramoId) {
		this.orgaoTramoId = orgaoTramoId;
	}
	
	public CoeficienteTarifa getCoeficienteTarifa1() {
		return coeficienteTarifa1;
	}

	public void setCoeficienteTarifa1(CoeficienteTarifa coeficienteTarifa1) {
		this.coeficienteTarifa1 = coeficienteTarifa1;
	}

	public BigDecimal getKmCoeficiente1() {
		return kmCoeficiente1;
	}

	public void setKmCoeficiente1(BigDecimal kmCoeficiente1) {
		this.kmCoeficiente1 = kmCoeficiente1;
	}

	public CoeficienteTarifa getCoeficienteTarifa2() {
		return coeficienteTarifa2;
	}

	public void setCoeficienteTarifa2(CoeficienteTarifa coeficienteTarifa2) {
		this.coeficienteTarifa2 = coeficienteTarifa2;
	}

	public BigDecimal getKmCoeficiente2() {
		return kmCoeficiente2;
	}

	public void setKmCoeficiente2(BigDecimal kmCoeficiente2) {
		this.kmCoeficiente2 = kmCoeficiente2;
	}

	public CoeficienteTarifa getCoeficienteTarifa3() {
		return coeficienteTarifa3;
	}

	public void setCoeficienteTarifa3(CoeficienteTarifa coeficienteTarifa3) {
		this.coeficienteTarifa3 = coeficienteTarifa3;
	}

	public BigDecimal getKmCoeficiente3() {
		return kmCoeficiente3;
	}

	public void setKmCoeficiente3(BigDecimal kmCoeficiente3) {
		this.kmCoeficiente3 = kmCoeficiente3;
	}

	public Boolean getPermiteVenda() {
		return permiteVenda;
	}

	public void setPermiteVenda(Boolean permiteVenda) {
		this.permiteVenda = permiteVenda;
	}

	public BigDecimal getKmSaidaOrigen() {
		return kmSaidaOrigen;
	}

	public void setKmSaidaOrigen(BigDecimal kmSaidaOrigen) {
		this.kmSaidaOrigen = kmSaidaOrigen;
	}

	public BigDecimal getKmEntradaDestino() {
		return kmEntradaDestino;
	}

	public void setKmEntradaDestino(BigDecimal kmEntradaDestino) {
		this.kmEntradaDestino = kmEntradaDestino;
	}

	public Boolean getClaseServicioRutaOrigemUtilizadaNaPesquisa() {
		// Turns null into false, so callers can unbox the result without a null check; no
		// constructor sets this flag, so false is what callers get until the setter stores a
		// value.
		return claseServicioRutaOrigemUtilizadaNaPesquisa == null ? false : claseServicioRutaOrigemUtilizadaNaPesquisa;
	}

	public void setClaseServicioRutaOrigemUtilizadaNaPesquisa(Boolean claseServicioRutaOrigemUtilizadaNaPesquisa) {
		this.claseServicioRutaOrigemUtilizadaNaPesquisa = claseServicioRutaOrigemUtilizadaNaPesquisa;
	}
}
