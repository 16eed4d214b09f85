/*
 * Holds one leg of a route sequence: origin and destination stops, the way between them, its place
 * in the sequence, distance and travel time, plus optional leg ids, route number, direction flag
 * and entry/exit kilometres. Legs sort by secuencia through compareTo. The two kilometre helpers
 * combine kmReal with the entry and exit adjustments, reading a missing adjustment as zero. Every
 * constructor ends up calling setTiempoRecorrido, so tiempoRecorrido is non-null after
 * construction even when the caller passes null or gives no time.
 */
package com.lanbemex.ventaboletos.vo.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.utilerias.HoraSistema;

import java.math.BigDecimal;

public class SecuenciaRutaTramoVO implements Comparable<SecuenciaRutaTramoVO> {
	private Parada origen;
	private Parada destino;
	private Via via;
	private Integer secuencia;
	private BigDecimal kmReal;
	/**
	 * Kilometres added at the origin end; only the constructors that take it as their last
	 * argument, or its setter, fill it; otherwise it stays null, which the km helpers read as
	 * zero.
	 */
	private BigDecimal kmSaidaOrigen;
	/**
	 * Kilometres added at the destination end; no constructor sets it, so it stays null until
	 * setKmEntradaDestino is called.
	 */
	private BigDecimal kmEntradaDestino;
	private HoraSistema tiempoRecorrido;
	private Integer tramoId;
	private Integer tramoServicioId;
	private Boolean indSentidoIda;
	private String numRuta;
	
	/**
	 * Base constructor for a leg with distance and time; ids, route number, direction and both
	 * kilometre adjustments stay null.
	 */
	public SecuenciaRutaTramoVO(Parada origen, Parada destino, Via via, Integer secuencia, 
			BigDecimal kmReal, HoraSistema tiempoRecorrido){
		this.origen				= origen;
		this.destino			= destino;
		this.via				= via;
		this.secuencia			= secuencia;
		this.kmReal				= kmReal;
		this.setTiempoRecorrido(tiempoRecorrido);
	}
	
	public SecuenciaRutaTramoVO(Parada origen, Parada destino, Via via, Integer secuencia, 
			BigDecimal kmReal, HoraSistema tiempoRecorrido, String numruta, Boolean indSentidoIda){
		
		this(origen, destino, via, secuencia, kmReal, tiempoRecorrido);
		this.numRuta			= numruta;
		this.indSentidoIda		= indSentidoIda;
	}
	public SecuenciaRutaTramoVO(Parada origen, Parada destino, Via via, Integer secuencia, 
			BigDecimal kmReal, HoraSistema tiempoRecorrido, String numruta, Boolean indSentidoIda, BigDecimal kmSaidaOrigen){
		
		this(origen, destino, via, secuencia, kmReal, tiempoRecorrido);
		this.numRuta			= numruta;
		this.indSentidoIda		= indSentidoIda;
		this.kmSaidaOrigen		= kmSaidaOrigen;
	}
	
	
	/**
	 * Leaves kmReal null, so getKmOriginal on such a leg throws NullPointerException unless
	 * setKmReal is called first; tiempoRecorrido becomes a new HoraSistema.
	 */
	public SecuenciaRutaTramoVO(Parada origen, Parada destino, Integer secuencia, Via via){
		this.origen				= origen;
		this.destino			= destino;
		this.secuencia			= secuencia;
		this.via				= via;
		this.setTiempoRecorrido(null);
	}
	
	public SecuenciaRutaTramoVO(Parada origen, Parada destino, Integer secuencia, Via via,
			String numruta, Boolean indSentidoIda){
		this(origen, destino, secuencia, via);
		this.numRuta			= numruta;
		this.indSentidoIda		= indSentidoIda;
	}
	
	/**
	 * Repeats the base assignments instead of chaining to the base constructor, then adds the two
	 * leg ids; a change to the base assignments has to be made here as well.
	 */
	public SecuenciaRutaTramoVO(Parada origen, Parada destino, Via via, Integer secuencia,
			BigDecimal kmReal, HoraSistema tiempoRecorrido, Integer tramoId, Integer tramoServicioId){

		this.origen				= origen;
		this.destino			= destino;
		this.via				= via;
		this.secuencia			= secuencia;
		this.kmReal				= kmReal;
		this.setTiempoRecorrido(tiempoRecorrido);
		this.tramoId			= tramoId;
		this.tramoServicioId	= tramoServicioId;
	}
	
	public SecuenciaRutaTramoVO(Parada origen, Parada destino, Via via, Integer secuencia,
			BigDecimal kmReal, HoraSistema tiempoRecorrido, Integer tramoId, Integer tramoServicioId,
			String numruta, Boolean indSentidoIda){

		this(origen, destino, via, secuencia,kmReal, tiempoRecorrido, tramoId, tramoServicioId);
		this.numRuta			= numruta;
		this.indSentidoIda		= indSentidoIda;
	}
	
	public SecuenciaRutaTramoVO(Parada origen, Parada destino, Via via, Integer secuencia,
			BigDecimal kmReal, HoraSistema tiempoRecorrido, Integer tramoId, Integer tramoServicioId,
			String numruta, Boolean indSentidoIda, BigDecimal kmSaidaOrigen){

		this(origen, destino, via, secuencia,kmReal, tiempoRecorrido, tramoId, tramoServicioId);
		this.numRuta			= numruta;
		this.indSentidoIda		= indSentidoIda;
		this.kmSaidaOrigen		= kmSaidaOrigen;
	}
	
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
	 * Swaps null for a fresh HoraSistema so getTiempoRecorrido and toString have a time object to
	 * read.
	 */
	public void setTiempoRecorrido(HoraSistema tiempoRecorrido) {
		if(tiempoRecorrido == null)
			tiempoRecorrido = new HoraSistema();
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

	public Boolean getIndSentidoIda() {
		return indSentidoIda;
	}

	public void setIndSentidoIda(Boolean indSentidoIda) {
		this.indSentidoIda = indSentidoIda;
	}

	public String getNumRuta() {
		return numRuta;
	}

	public void setNumRuta(String numRuta) {
		this.numRuta = numRuta;
	}

	
	public BigDecimal getKmSaidaOrigen() {
		return kmSaidaOrigen;
	}

	public void setKmSaidaOrigen(BigDecimal kmSaidaOrigen) {
		this.kmSaidaOrigen = kmSaidaOrigen;
	}

	@Override
	public String  toString(){
		// Produces a semicolon-separated line in the order secuencia, origin, destination, via,
		// kmReal, hour, minute, where stops and way print through their own toString.
		HoraSistema hora = this.getTiempoRecorrido();
		
		return secuencia+";"
				+origen+";"+destino
				+";"+via+";"+kmReal+";"
				+(hora!=null?hora.getHora():"-")
				+";"+(hora!=null?hora.getMinuto():"-");
	}

	/**
	 * Orders legs by ascending secuencia, so sorting a list of legs puts them in route order; both
	 * legs need a non-null secuencia or Integer.compareTo throws NullPointerException.
	 */
	@Override
	public int compareTo(SecuenciaRutaTramoVO o) {
		return this.getSecuencia().compareTo(o.getSecuencia());
	}

	public BigDecimal getKmEntradaDestino() {
		return kmEntradaDestino;
	}
	
	/**
	 * Removes both adjustments from kmReal: with kmReal 120.5, kmEntradaDestino 2.5 and
	 * kmSaidaOrigen 3 the result is 115.0; kmReal itself must be non-null.
	 */
	public BigDecimal getKmOriginal(){
		return kmReal.subtract(kmEntradaDestino == null ? BigDecimal.ZERO : kmEntradaDestino)
				.subtract(kmSaidaOrigen == null ? BigDecimal.ZERO : kmSaidaOrigen);
	}
	
	/**
	 * Sum of both adjustments with null read as zero; for the numbers above it gives 5.5, so
	 * getKmOriginal plus this value equals kmReal.
	 */
	public BigDecimal getKmEntradaSaida(){
		return (kmEntradaDestino == null ? BigDecimal.ZERO : kmEntradaDestino)
				.add(kmSaidaOrigen == null ? BigDecimal.ZERO : kmSaidaOrigen);
	}

	public void setKmEntradaDestino(BigDecimal kmEntradaDestino) {
		this.kmEntradaDestino = kmEntradaDestino;
	}
}
