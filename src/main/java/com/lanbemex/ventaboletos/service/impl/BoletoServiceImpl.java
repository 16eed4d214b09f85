/*
 * Builds and stores reserved tickets, and passes ticket lookups and existence checks to the ticket
 * DAO. criaBoletoReserva is the main path. It loads the point of sale and sets prices and optional
 * fees through atualizaValoresTarifaPedagioSeguroTaxaEmbarque. It then reads three DAO sequences
 * and formats them into the ticket id, operation number and reservation number. Finally it takes
 * the trip distance from the route segment and inserts the ticket, all in one transaction shared
 * by the sequence reads, lookups and insert.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.dao.BoletoDAO;
import com.lanbemex.ventaboletos.entidad.Boleto;
import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.BoletoService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("boletoService")
public class BoletoServiceImpl implements BoletoService {

	@Autowired
	private BoletoDAO boletoDAO;
	
	@Autowired
	private PuntoVentaService puntoVentaService;
	
	@Autowired
	private UsuarioService usuarioService;
	
	@Autowired
	private RutaCombinacionService rutaCombinacionService;

	@Override
	public Boleto buscarPeloImeiDoDispositivo(String imei) {
		return boletoDAO.buscarPeloImeiDoDispositivo(imei);
	}
	
	@Override
	@Transactional
	public Boleto suscribir(Boleto boleto) {
		return boletoDAO.suscribir(boleto);
	}

	/**
	 * unPuntoVenta must resolve to an existing point of sale, and unUsuarioId to an existing user,
	 * because both results are read without a null check. The sale, creation and modification
	 * timestamps each come from a separate new Date().
	 */
	@Override
	@Transactional
	public void criaBoletoReserva(String unoAsientoSelec, Integer unaCorridaId, Date unaFecCorrida, Integer unoTerminalOrigenId, Integer unoTerminalDestinoId,
			Integer unoTipoVenta, Integer unaCategoriaSelec, String unoNumeOperacion, Integer unUsuarioId, Integer unPuntoVenta, Integer unClienteId,
			Integer rutaId, BigDecimal tarifa, Long tempoReserva, Integer estacionId, String docCPF, String numFidelidade, Integer claseservicioId, Short marcaId,
			Date fecViaje, Integer empresaCorridaId, String nombPassageiro, BigDecimal valorSeguro, BigDecimal valorTaxaEmbarque, BigDecimal valorPedagio, String tipoDoc) throws Exception {
		
		// Loaded first because the fee step and the company and point-of-sale ids set below all
		// read from it.
		PuntoVenta miPuntoVenta = puntoVentaService.obtenerID(unPuntoVenta);
		Boleto miBoletoTemporal = new Boleto();
		atualizaValoresTarifaPedagioSeguroTaxaEmbarque(tarifa, empresaCorridaId, valorSeguro, valorTaxaEmbarque, valorPedagio, miPuntoVenta, miBoletoTemporal);
		
		// The id is generated before the original id is copied from it, so a new reservation is
		// its own original ticket; sequence "42" yields 10000000000042.
		miBoletoTemporal.setBoletoId(formataBoletoId(getSequenciaBoletoId()));		
		miBoletoTemporal.setBoletooriginalId(miBoletoTemporal.getBoletoId());		
		miBoletoTemporal.setCategoriaId(Constantes.TPV_DIRECTO_NORMAL.intValue());
		miBoletoTemporal.setClienteId(unClienteId);
		// The class id must fit in a byte (-128 to 127), because byteValue keeps only its low 8
		// bits; the sale type below follows the same rule.
		miBoletoTemporal.setClaseservicioId(claseservicioId.byteValue());
		miBoletoTemporal.setDestinoId(unoTerminalDestinoId);
		miBoletoTemporal.setDesctipodoc(tipoDoc);
		miBoletoTemporal.setDescnumdoc(docCPF);
		miBoletoTemporal.setEmpresacorridaId(empresaCorridaId);
		miBoletoTemporal.setEmpresapuntoventaId(miPuntoVenta.getEmpresa().getEmpresaId());
		miBoletoTemporal.setEstacionId(estacionId);
		miBoletoTemporal.setFeccreacion(new Date());
		miBoletoTemporal.setFecmodif(new Date()); 
		miBoletoTemporal.setFechorventa(new Date());
		miBoletoTemporal.setFechorventaH(new Date());
		miBoletoTemporal.setFechorviaje(fecViaje);
		miBoletoTemporal.setFeccorrida(unaFecCorrida);
		miBoletoTemporal.setCorridaId(unaCorridaId);
		miBoletoTemporal.setIndcancelacion(Boolean.FALSE);
		miBoletoTemporal.setIndreimpresion(Boolean.FALSE);
		miBoletoTemporal.setIndextraviado(Boolean.FALSE);
		miBoletoTemporal.setIndstatusoperacion("F");
		miBoletoTemporal.setIndcancelacion(Boolean.FALSE);
		miBoletoTemporal.setIndreplica(Boolean.FALSE);
		miBoletoTemporal.setIndstatusboleto("S");
		miBoletoTemporal.setIndreimpresion(Boolean.FALSE);
		miBoletoTemporal.setImporteoutros(BigDecimal.ZERO);
		miBoletoTemporal.setMarcaId(marcaId);
		miBoletoTemporal.setMonedaId(1);
		miBoletoTemporal.setNodoId((byte)1);
		// Distance comes from the route segment between origin and destination; rutaId is unboxed
		// to int there, so it must not be null.
		miBoletoTemporal.setNumkmviaje(calcularKmViaje(rutaId, unoTerminalOrigenId, unoTerminalDestinoId));
		miBoletoTemporal.setNombpasajero(nombPassageiro);
		miBoletoTemporal.setNumasiento(unoAsientoSelec);
		miBoletoTemporal.setNumfidelidad(numFidelidade);
		// Operation and reservation numbers each draw from their own DAO sequence, so they advance
		// independently; sequence "7" becomes "010000000007".
		miBoletoTemporal.setNumoperacion(formataNumOperacion(getSequenciaNumOperacion()));
		miBoletoTemporal.setNumreservacion(formataNumReservacion(getSequenciaNumReservacion()));
		miBoletoTemporal.setOrigenId(unoTerminalOrigenId);
		miBoletoTemporal.setPreciopricing(BigDecimal.ZERO);
		miBoletoTemporal.setPorccategoria(null);
		miBoletoTemporal.setPuntoVentaId(unPuntoVenta);
		miBoletoTemporal.setPtovtaventaId(miPuntoVenta.getPuntoventaId());
		miBoletoTemporal.setRutaId(rutaId);
		miBoletoTemporal.setTemporeservafidelidade(tempoReserva == null? 0 : tempoReserva.intValue()); // tempo de reserva de fidelidade
		miBoletoTemporal.setTipoventaId(unoTipoVenta.byteValue());
		Usuario usuario = usuarioService.obtenerID(unUsuarioId);
		// The authorizing location is the first entry of the user's active location list, so the
		// user needs at least one active location.
		miBoletoTemporal.setUsuarioautorizacionId(usuario.getUsuarioUbicacionActivoList().get(0).getUsuarioubicacionId());
		miBoletoTemporal.setUsuario(usuario); 
		miBoletoTemporal.setActivo(Boolean.TRUE);
		
		boletoDAO.insertBoletoReserva(miBoletoTemporal);
	}

	/**
	 * Rounds the fare once and uses it as both the paid and the base price, and always copies the
	 * toll value. Boarding tax and insurance come only from the first insurance setting whose
	 * company equals empresaCorridaId, and only while the point of sale is active. The loop stops
	 * at that first match, and each value is copied only when its flag is TRUE. With no match, or
	 * with a null point of sale or list, neither value is set here.
	 */
	private void atualizaValoresTarifaPedagioSeguroTaxaEmbarque(
			BigDecimal tarifa, Integer empresaCorridaId,
			BigDecimal valorSeguro, BigDecimal valorTaxaEmbarque,
			BigDecimal valorPedagio, PuntoVenta miPuntoVenta,
			Boleto miBoletoTemporal) {
		BigDecimal miPrecio = MoneyHelper.arredondar(tarifa);
		miBoletoTemporal.setImportepedagio(valorPedagio);
		miBoletoTemporal.setPreciopagado(miPrecio);
		miBoletoTemporal.setPreciobase(miPrecio);
		if(miPuntoVenta != null && miPuntoVenta.getPtovtaSeguroList() != null){
			for(PtoVtaSeguro ptoVtaSeguro : miPuntoVenta.getPtovtaSeguroList()){
				// empresaCorridaId is dereferenced for each entry, so it must be non-null whenever
				// the list has entries.
				if(empresaCorridaId.equals(ptoVtaSeguro.getEmpresa().getEmpresaId()) && Boolean.TRUE.equals(miPuntoVenta.getActivo())){						
					if(Boolean.TRUE.equals(ptoVtaSeguro.getIndEstanTasaEmbarque())){
						miBoletoTemporal.setImportetaxaembarque(valorTaxaEmbarque);
					}
					if (Boolean.TRUE.equals(ptoVtaSeguro.getIndEstanSegTabela())){						
						miBoletoTemporal.setImporteseguro(valorSeguro);
					}
					break;
				}
			}
		}
	}

	/**
	 * Returns the real kilometres of the segment found for the route, origin and destination; the
	 * lookup must return a segment, because its tramo is read directly.
	 */
	public BigDecimal calcularKmViaje(int rutaId, Integer unoOrigenId, Integer unoDestinoId){
		RutaCombinacion rutaCombinacion = rutaCombinacionService.busquedaTramoRutaOrigemDestino(rutaId, unoOrigenId, unoDestinoId);//Busca registro entre eles.
		return rutaCombinacion.getTramo().getKmReal();
	}
	
	/**
	 * Package-private wrappers that return the raw DAO sequence values as strings for the format
	 * methods below.
	 */
	String getSequenciaBoletoId() {
		return boletoDAO.getSequenciaBoletoId();
	}
	
	String getSequenciaNumOperacion() {
		return boletoDAO.getSequenciaNumOperacion();
	}
	
	String getSequenciaNumReservacion() {
		return boletoDAO.getSequenciaNumReservacion();
	}
	
	/**
	 * Prefixes "1" to the sequence zero-padded to 13 digits, giving a 14-digit number: "42" gives
	 * "10000000000042". The sequence must parse as an int, or Integer.valueOf throws
	 * NumberFormatException.
	 */
	public Long formataBoletoId(String boletoSeq){		
		String valor = "1" + String.format("%013d", Integer.valueOf(boletoSeq));	
		return Long.valueOf(valor);
	}
	
	/**
	 * Prefixes "01" to the sequence zero-padded to 10 digits, giving a 12-character string: "7"
	 * gives "010000000007". formataNumReservacion uses the same layout.
	 */
	public String formataNumOperacion(String numOperacionSeq){		
		return "01" + String.format("%010d", Integer.valueOf(numOperacionSeq));
	}
	
	public String formataNumReservacion(String numReservacopnSeq){		
		return "01" + String.format("%010d", Integer.valueOf(numReservacopnSeq));
	}

	@Override
	public boolean isExisteBoletoPorCorrida(Integer corridaId, Date fecCorrida) {
		return boletoDAO.isExisteBoletoPorCorrida(corridaId, fecCorrida);
	}

	@Override
	public boolean isExisteBoletoPorCorridaOrigemIdOuDestinoId(Integer corridaId, Date fecCorrida, Integer origemId, Integer destinoId) {
		return boletoDAO.isExisteBoletoPorCorridaOrigemIdOuDestinoId(corridaId, fecCorrida, origemId, destinoId);
	}

}
