/*
 * Spring service for TarjetaViaje trip cards, covering CRUD with audit stamping, batch creation of
 * cards from CorridaTramo rows, duplicate flagging and export to driver payment records.
 * grabarTarjetaViaje builds one card per tramo, sums paid and real km over the related tramos, and
 * marks each source tramo as carded. generarArchivoNomina turns the cards found for a date range
 * into RhPagoConductor rows and returns those cards. actulizarTarjetasEnviadas stamps
 * fecenvionomina on a list of cards. Each write method runs in a Spring transaction, so a
 * RuntimeException thrown from a batch method undoes the whole batch.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CorridaTramoDAO;
import com.lanbemex.ventaboletos.dao.TarjetaViajeDAO;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.RhPagoConductor;
import com.lanbemex.ventaboletos.entidad.TarjetaViaje;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.RhPagoConductorService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TarjetaViajeService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.zul.Comboitem;

@Service("tarjetaViajeService")
public class TarjetaViajeServiceImpl implements TarjetaViajeService{
	
	@Autowired
	private TarjetaViajeDAO tarjetaViajeDAO;
	
	@Autowired
	private CorridaTramoDAO corridaTramoDAO;
	
	@Autowired
	private CorridaService corridaService;
	
	@Autowired
	private RhPagoConductorService rhPagoConductorService;
	
	@Autowired
	private RutaService rutaService;
	
	private static final Logger log = Logger.getLogger(TarjetaViajeServiceImpl.class);
	
	@Override
	public List<TarjetaViaje> obtenerTodos() {
		return tarjetaViajeDAO.obtenerTodos();
	}

	@Override
	public TarjetaViaje obtenerID(Integer id) {
		return tarjetaViajeDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TarjetaViaje suscribir(TarjetaViaje entidad) {
		// New cards are stored active, with the logged-in user and the current time as audit data.
		entidad.setActivo(true);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return tarjetaViajeDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TarjetaViaje actualizacion(TarjetaViaje entidad) {
		// Forces activo true, so updating a card that borrar deactivated makes it active again.
		// indstatustarjeta is left as the caller set it.
		entidad.setActivo(true);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return tarjetaViajeDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TarjetaViaje entidad) {
		// Cards with status "M" are deleted outright. Any other status keeps the row, which is
		// soft-deleted as inactive with status "B". A null status throws here because equals is
		// called on it.
		if(entidad.getIndstatustarjeta().equals("M")){
			tarjetaViajeDAO.borrar(entidad);
		}else{
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(false);
			entidad.setIndstatustarjeta("B");
			tarjetaViajeDAO.actualizacion(entidad);
		}
	}

	/**
	 * Builds one card per CorridaTramo that has a Corrida, saves it, then marks the tramo with
	 * indmanttarjeta so it is flagged as already carded. Any exception is logged and rethrown, so the
	 * loop stops at the failing tramo and the whole batch is rolled back.
	 */
	@Override
	@Transactional
	public void grabarTarjetaViaje(List<CorridaTramo> lsCorridaTramo) {
		try{
			TarjetaViaje tarjeta = null;
			for(CorridaTramo ct : lsCorridaTramo){
				// Tramos without a Corrida are skipped and keep their indmanttarjeta value, so
				// they are not marked as carded.
				if(ct.getCorrida() == null){
					log.debug("Corrida Tramo sem Corrida: "+ct.getCorridatramoId());
					continue;
				}
				tarjeta = new TarjetaViaje();
				tarjeta.setActivo(true);
				// indRebote is 1 when the corrida has a corridaRebote linked, and 0 otherwise.
				if(ct.getCorrida().getCorridaRebote() != null){
					tarjeta.setIndRebote(1);
				}else{
					tarjeta.setIndRebote(0);
				}
				
				//A data de envio à nómina fica nula até a tarjeta ser enviada
				tarjeta.setFecenvionomina(null);
				tarjeta.setFecmodif(new Date());
				// Folio and sequence number are copied as text and as Integer, and a null stays
				// null. Integer.valueOf throws on a numsecuencia whose text is not an integer,
				// which aborts the batch through the catch.
				tarjeta.setFoliotarjetaviaje(ct.getFolioTarjeta() == null ? null : ct.getFolioTarjeta().toString());
				tarjeta.setIndstatustarjeta("N");
				tarjeta.setNumsecuencia(ct.getNumsecuencia() != null ? Integer.valueOf(ct.getNumsecuencia().toString()) : null);
				// The audit user comes from the tramo itself, not from the logged-in user as in
				// suscribir.
				tarjeta.setUsuarioId(ct.getUsuarioId());
				
				tarjeta.setAutobus(ct.getAutobus());
				tarjeta.setClaseServicio(ct.getCorrida().getClaseServicio());
				tarjeta.setConductor(ct.getConductor());
				tarjeta.setConductor1(ct.getConductor1());
				tarjeta.setEmpresa(ct.getCorrida().getEmpresa());
				tarjeta.setMarca(ct.getCorrida().getMarca());
				
				// fecInicial and numCorrida copy the corrida's composite id; generarArchivoNomina
				// later rebuilds that id to look the corrida up again.
				tarjeta.setFecInicial(ct.getCorrida().getId().getFeccorrida());
				tarjeta.setFecHorSalida(ct.getCorrida().getFechorsalida());
				tarjeta.setNumCorrida(ct.getCorrida().getId().getCorridaId());
				
				//Totalizações
				BigDecimal kmPagoCondutor = new BigDecimal(BigInteger.ZERO);
				BigDecimal kmReal = new BigDecimal(BigInteger.ZERO);
				// Totals cover the tramos that buscarTarjetaMesmaCorrida returns for ct. Tramos
				// with no Tramo or no kmPagoConductor add nothing. Example: paid km 120 and 80
				// with real km 125 and 82 give kmPagoConductor 200 and kmReal 207.
				List<CorridaTramo> lsCorridasAdicionais = corridaTramoDAO.buscarTarjetaMesmaCorrida(ct);
				if(!lsCorridasAdicionais.isEmpty()){
					for(CorridaTramo ct2 : lsCorridasAdicionais){
						if(ct2.getTramo() == null){
							log.debug("Corrida Tramo Sem Tramo: "+ct2.getCorridatramoId().toString());
							continue;
						}
						if(ct2.getTramo().getKmPagoConductor() != null){
							log.debug("Corrida Tramo Id: "+ct2.getCorridatramoId().toString());
							kmPagoCondutor = kmPagoCondutor.add(ct2.getTramo().getKmPagoConductor());
							kmReal = kmReal.add(ct2.getTramo().getKmReal());
						}
					}
				}
				// An empty result still sets both totals to zero rather than null.
				tarjeta.setKmPagoConductor(kmPagoCondutor);
				tarjeta.setKmReal(kmReal);
				
				Corrida corrida = ct.getCorrida();
				// Origin and destination are the cveparada codes of the corrida's own origin and
				// destination stops.
				tarjeta.setOrigen(corrida.getOrigem().getCveparada());
				tarjeta.setDestino(corrida.getDestino().getCveparada());
				
				tarjetaViajeDAO.suscribir(tarjeta);
				
				// The tramo is flagged after its card is saved, inside the same transaction, so a
				// later failure rolls back the card and the flag together.
				ct.setIndmanttarjeta(true);
				corridaTramoDAO.actualizacion(ct);
			}
		}catch (Exception e) {
			log.error("Geracao de Tarjetas");
			log.error(e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void verificaCorridaDuplicada(List<TarjetaViaje> lsTarjetaViaje, boolean todasTarjetas) {
		// Each card costs one DAO search. The results only set the cards' eCorridaDuplicada flags,
		// and nothing is saved.
		for(TarjetaViaje t : lsTarjetaViaje){
			
			List<TarjetaViaje> ls = tarjetaViajeDAO.buscarTarjetaPorFiltros(t);
			
			// More than one match marks the card as a duplicate, unless a return trip exists for
			// it, which clears the flag. Cards with zero or one match keep whatever flag they had.
			if(ls.size() > 1){
				t.seteCorridaDuplicada(true);
				//Verifica se é ida e volta ou não.
				boolean existeCorridaVolta = tarjetaViajeDAO.buscarTarjetaExisteVolta(t);
				t.seteCorridaDuplicada(existeCorridaVolta ? false : true);
			}
		}
		
	}

	@Override
	public List<TarjetaViaje> buscarTarjetaPorFiltros(Integer autoIni, Integer autoFin, Date dataIni, Date dataFin, Comboitem empresa) {
		return tarjetaViajeDAO.buscarTarjetaPorFiltros(autoIni, autoFin, dataIni, dataFin, empresa);
	}
	
	@Override
	@Transactional
	public List<TarjetaViaje> generarArchivoNomina(Date fecIni, Date fecFin) {
		// Extends the end date so the range covers its last day. Example: a fecFin at 00:00:00
		// becomes 23:59:59 of the same day. A later time is pushed forward by the same 23:59:59.
		Calendar c = Calendar.getInstance();
		c.setTime(fecFin);
		c.add(Calendar.HOUR, 23);
		c.add(Calendar.MINUTE, 59);
		c.add(Calendar.SECOND, 59);
		fecFin = c.getTime();
		
		List<TarjetaViaje> lsTarjetas = tarjetaViajeDAO.buscarTarjetasParaEnvioNomina(fecIni, fecFin);
		// For each tarjeta a RhPagoConductor record is written. On any exception the error is
		// logged and rethrown, so the rows already written are rolled back.
		try{
			//Iniciando gerar o lote de pagamento
			for(TarjetaViaje tv : lsTarjetas){
				RhPagoConductor rh = new RhPagoConductor();
				Corrida.Id id = new Corrida.Id();
				id.setCorridaId(tv.getNumCorrida());
				id.setFeccorrida(tv.getFecInicial());
				// The corrida is fetched again from the card's number and start date. If it is
				// null, route, stop codes and indextra stay unset.
				Corrida corrida = corridaService.obtenerID(id);
				
				if(tv.getAutobus() != null){
					// Numautobus must be numeric text; parseInt throws otherwise, which ends and
					// rolls back the export via the catch.
					rh.setNumautobus(Integer.parseInt(tv.getAutobus().getNumautobus()));
				}
				rh.setNumcorrida(tv.getNumCorrida());
				rh.setFechorsalida(tv.getFecHorSalida());

				// Both operator km fields receive the same paid km total, whether or not a second
				// driver is present.
				rh.setCantkmsoperador1(tv.getKmPagoConductor());
				rh.setCantkmsoperador2(tv.getKmPagoConductor());
				
				// Operator key and name are filled only when the driver and its employee are both
				// present.
				if(tv.getConductor() != null && tv.getConductor().getEmpleado() != null){
					rh.setCveoperador1(tv.getConductor().getEmpleado().getCveEmpleado());
					rh.setNombreoperador1(tv.getConductor().getEmpleado().getNombEmpleado());
				}
				
				if(tv.getConductor1() != null && tv.getConductor1().getEmpleado() != null){
					rh.setCveoperador2(tv.getConductor1().getEmpleado().getCveEmpleado());
					rh.setNombreoperador2(tv.getConductor1().getEmpleado().getNombEmpleado());
				}
				
				if(tv.getMarca() != null){
					rh.setMarca(tv.getMarca().getMarcaId());
				}
				
				if(corrida != null){
					if(corrida.getRuta() != null){
						rh.setRuta(corrida.getRuta().getRutaId());

						String descRuta = corrida.getRuta().getDescruta();
						// The route description is cut to 30 characters. A 45-character text keeps
						// its first 30 characters, and one of 29 or fewer is kept whole.
						rh.setDescruta(descRuta.length() > 29 ? descRuta.substring(0, 30) : descRuta);

						// Stop codes come from RutaService's origin and destination for the route,
						// not from the card's own origen and destino.
						rh.setCveOrigen(rutaService.getOrigem(corrida.getRuta()).getCveparada());
						rh.setCveDestino(rutaService.getDestino(corrida.getRuta()).getCveparada());
					}
					// indextra is true only when the corrida has numPiso equal to 2. Null or any
					// other value gives false.
					boolean pisoExtra = corrida.getNumPiso() == null ? false : corrida.getNumPiso().intValue() == 2;
					rh.setIndextra(pisoExtra);
				}
				
				log.debug("RH_SALIDAS: NUMAUTOBUS: "+rh.getNumautobus()+" NUMCORRIDA: "+rh.getNumcorrida()+" DESCRUTA: "+rh.getDescruta()+" FECHORSALIDA: "+rh.getFechorsalida()+" CVEOPERADOR1: "+rh.getCveoperador1()
					+" NOMBREOPERADOR1: "+rh.getNombreoperador1()+" CANTKMSOPERADOR1: "+rh.getCantkmsoperador1()+" CVEOPERADOR2: "+rh.getCveoperador2()+" NOMBREOPERADOR2: "+rh.getNombreoperador2()+" CANTKMSOPERADOR2: "+rh.getCantkmsoperador2()+
					" INDEXTRA: "+rh.getIndextra()+" CVEORIGEN: "+rh.getCveOrigen()+" CVEDESTINO: "+rh.getCveDestino()+" RUTA_ID: "+rh.getRuta());
				rhPagoConductorService.suscribir(rh);
			}
			// Returns the exported cards so the caller can pass them to actulizarTarjetasEnviadas.
			// This method leaves fecenvionomina unset.
			return lsTarjetas;
		}catch (Exception e) {
			log.error(e);
			throw new RuntimeException(e);
		}
	}
	
	@Override
	@Transactional
	public void actulizarTarjetasEnviadas(List<TarjetaViaje> lsTarjetas) {
		// Each card gets its own current time as the payroll-send date and is saved with its other
		// fields as they are.
		for(TarjetaViaje tarjeta : lsTarjetas){
			tarjeta.setFecenvionomina(new Date());
			tarjetaViajeDAO.actualizacion(tarjeta);
		}
	}

}
