/*
 * Holds a points account statement for one card and client: period strings, point counters and the
 * raw item list. generarEstadoCuenta turns that item list into movimientos, one entry per item,
 * giving each a running balance and folding its credits and charges into the counters. It then
 * cuts both period strings to their first 10 characters. Counters, list and period strings must be
 * loaded, through the full constructor or setters, before that call; the getters then expose the
 * results.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EstadoCuentaSA implements Serializable{

	private static final long serialVersionUID = 1L;
	private Long numeroTarjeta;	
	private String fechaInicio;
	private String fechaFin;
	/**
	 * These int counters go through IntegerStringNullConverter when XStream handles them; as
	 * primitives they start at 0.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private int clienteId;
	private String nombreCliente;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private int puntosPendientes;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private int puntosUtilizados;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private int puntosDisponibles;
	/**
	 * Running balance written only by generarEstadoCuenta and never exposed by a getter.
	 */
	private Integer saldoAcumulado;
	private List<ItemMovEstadoCuentaSA> itensMovEstadoCuentaSA;
	private List<MovimientoEstadoCuenta> movimientos;

	public EstadoCuentaSA() {
		
	}
	
	public EstadoCuentaSA(List<ItemMovEstadoCuentaSA> itensMovEstadoCuentaSA) {
    	this.itensMovEstadoCuentaSA = itensMovEstadoCuentaSA;
    }

	/**
	 * The Integer point arguments are unboxed into int fields, so passing null for any of them
	 * throws NullPointerException; saldoAcumulado is left null.
	 */
	public EstadoCuentaSA(List<ItemMovEstadoCuentaSA> itensMovEstadoCuentaSA,
			Long numeroTarjeta, String fechaInicio, String fechaFin,
			int clienteId, String nombreCliente, Integer puntosPendientes,
			Integer puntosUtilizados, Integer puntosDisponibles,
			List<MovimientoEstadoCuenta> movimientos) {
		super();
		this.itensMovEstadoCuentaSA = itensMovEstadoCuentaSA;
		this.numeroTarjeta = numeroTarjeta;
		this.fechaInicio = fechaInicio;
		this.fechaFin = fechaFin;
		this.clienteId = clienteId;
		this.nombreCliente = nombreCliente;
		this.puntosPendientes = puntosPendientes;
		this.puntosUtilizados = puntosUtilizados;
		this.puntosDisponibles = puntosDisponibles;
		this.movimientos = movimientos;
	}

	public List<ItemMovEstadoCuentaSA> getItensMovEstadoCuentaSA() {
		return itensMovEstadoCuentaSA;
	}

	public void setItensMovEstadoCuentaSA(List<ItemMovEstadoCuentaSA> itensMovEstadoCuentaSA) {
		this.itensMovEstadoCuentaSA = itensMovEstadoCuentaSA;
	}

	public Long getNumeroTarjeta() {
		return numeroTarjeta;
	}

	public void setNumeroTarjeta(Long numeroTarjeta) {
		this.numeroTarjeta = numeroTarjeta;
	}

	public String getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(String fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public String getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(String fechaFin) {
		this.fechaFin = fechaFin;
	}

	public int getClienteId() {
		return clienteId;
	}

	public void setClienteId(int clienteId) {
		this.clienteId = clienteId;
	}

	public String getNombreCliente() {
		return nombreCliente;
	}

	public void setNombreCliente(String nombreCliente) {
		this.nombreCliente = nombreCliente;
	}

	public Integer getPuntosPendientes() {
		return puntosPendientes;
	}

	public void setPuntosPendientes(Integer puntosPendientes) {
		this.puntosPendientes = puntosPendientes;
	}

	public Integer getPuntosUtilizados() {
		return puntosUtilizados;
	}

	public void setPuntosUtilizados(Integer puntosUtilizados) {
		this.puntosUtilizados = puntosUtilizados;
	}

	public Integer getPuntosDisponibles() {
		return puntosDisponibles;
	}

	public void setPuntosDisponibles(Integer puntosDisponibles) {
		this.puntosDisponibles = puntosDisponibles;
	}

	public List<MovimientoEstadoCuenta> getMovimientos() {
		return movimientos;
	}

	public void setMovimientos(List<MovimientoEstadoCuenta> movimientos) {
		this.movimientos = movimientos;
	}


	SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");

    /**
     * Does nothing when the item list is null. Each call adds the items onto the current counters
     * again and rebuilds movimientos, so repeated calls count the same items twice. fechaInicio
     * and fechaFin must be non-null and at least 10 characters long, or the final substring calls
     * throw.
     */
    public void generarEstadoCuenta(){
    	
    	if(itensMovEstadoCuentaSA!=null){
	    	
	    	// The balance starts from puntosDisponibles as loaded, before any item changes it;
	    	// each later item starts from the previous item's balance.
	    	saldoAcumulado = puntosDisponibles;
	    	movimientos = new ArrayList<MovimientoEstadoCuenta>();
	    	for(ItemMovEstadoCuentaSA mov: itensMovEstadoCuentaSA){
	    		MovimientoEstadoCuenta m = new MovimientoEstadoCuenta();
	    		Integer saldoTemp = saldoAcumulado;
	    		m.setDestino( mov.getDestino() == null ? "-" : mov.getDestino() );
	    		m.setFecha_corrida(mov.getFeccorrida() == null ? "-" : mov.getFeccorrida());
	    		Date fechaViaje = null;
	    		m.setFecha_operacion( mov.getFecoperacion() == null ? "-" : mov.getFecoperacion());
	    		m.setOrigen( mov.getOrigen() == null ? "-" : mov.getOrigen());    		
	    		
	    		// Credits whose feccorrida parses to a moment after now only raise
	    		// puntosPendientes and leave the balance unchanged. Past dates, unparseable dates
	    		// and a null feccorrida add to puntosDisponibles and to the balance. A feccorrida
	    		// of exactly "-" shows the credit but changes no counter.
	    		if(mov.getCantpuntosotorga()!=null){
	    			m.setCreditos(mov.getCantpuntosotorga());
	    			m.setTipo_movimiento("Acumula");
	    			//si la fecha de viaje no es nula
	    			if(mov.getFeccorrida()!=null){
	    				//si la fecha de viaje es distinta a guion
		    			if(!mov.getFeccorrida().equals("-")){
		    				//intentamos convertir la fecha de viaje
		    				try{
			    				fechaViaje = formatter.parse(mov.getFeccorrida());
			    				//si la fecha del viaje es despues del dia actual
			    				if(fechaViaje.after( new Date() )){	    					
			    					puntosPendientes += mov.getCantpuntosotorga();		    					
			    				}else{
			    					//si ya se viajo ya se tendrian disponibles
			    					this.puntosDisponibles += mov.getCantpuntosotorga();
			    					saldoTemp += mov.getCantpuntosotorga();
			    				}
		    				}catch(Exception e){
		    					//por algun motivo la fecha de viaje no es valida
		    					//se trata de un viaje que ya se hizo
		    					this.puntosDisponibles += mov.getCantpuntosotorga();
		    					saldoTemp += mov.getCantpuntosotorga();
		    				}
		    			}
	    			}else{
	    				this.puntosDisponibles += mov.getCantpuntosotorga();
		    			saldoTemp += mov.getCantpuntosotorga();
	    			}
	    		}
	    		
	    		// Charges add to puntosUtilizados and subtract from puntosDisponibles and the
	    		// balance; an item with both credits and charges ends up labelled "Canje".
	    		// Example: with puntosDisponibles at 100, a past-dated credit of 20 gives a
	    		// balance of 120, then a charge of 50 gives 70, with puntosUtilizados up by 50.
	    		if(mov.getCantpuntoselimina()!=null){
	    			m.setCargos(mov.getCantpuntoselimina());
	    			m.setTipo_movimiento("Canje");
	    			this.puntosUtilizados += mov.getCantpuntoselimina();
	    			this.puntosDisponibles -= mov.getCantpuntoselimina();
	    			saldoTemp -= mov.getCantpuntoselimina();	    				    			
	    		}
	    		
	    		// A side the item lacks is shown as 0 rather than null.
	    		if(m.getCreditos()==null)
					m.setCreditos(0);
				
				if(m.getCargos()==null)
					m.setCargos(0);
				
				m.setSaldo_acumulado(saldoTemp);
				saldoAcumulado = saldoTemp;
				m.setStatus("-");
								
				movimientos.add(m);
	    	}
	    	
	    	this.fechaFin = fechaFin.substring(0, 10);
    		this.fechaInicio = fechaInicio.substring(0, 10);
    	}    	
    }
}
