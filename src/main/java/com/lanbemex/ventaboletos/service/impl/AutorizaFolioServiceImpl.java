/*
 * Registers and removes pre-printed folio series for printer stations by saving a chain of four
 * records: a ticket requisition, a supply record built from it, a supply detail holding the series
 * and folio range, and the station's current pre-printed folio. The steps run in a fixed order
 * because each record needs the one saved before it. The supply record copies the saved
 * requisition's id, the detail points to the saved supply record, and the folio takes its company,
 * station, point of sale and series from both. Failure is reported through the return value, a
 * FALSE or a message key, when the saved folio comes back without an id.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Articulo;
import com.lanbemex.ventaboletos.entidad.Clasificacion;
import com.lanbemex.ventaboletos.entidad.DetAbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.EstacionImpresora;
import com.lanbemex.ventaboletos.entidad.FolioPreimpreso;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.RequisicionBoleto;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;
import com.lanbemex.ventaboletos.service.AbastoBoletoService;
import com.lanbemex.ventaboletos.service.ArticuloService;
import com.lanbemex.ventaboletos.service.AutorizaFolioService;
import com.lanbemex.ventaboletos.service.DetAbastoBoletoService;
import com.lanbemex.ventaboletos.service.FolioPreimpresoService;
import com.lanbemex.ventaboletos.service.RequisicionBoletoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("autorizaFolioService")
public class AutorizaFolioServiceImpl implements AutorizaFolioService {
	
	/**
	 * Last folio of an automatically generated range, written into the detail as the text
	 * "2147483647"; INICIO_FOLIO gives the first folio, "1".
	 */
	public static final Integer MAX_CANT_FOLIOS = Integer.MAX_VALUE;
	public static final Integer INICIO_FOLIO = 1;
		
	@Autowired
	private ArticuloService articuloService;
	
	@Autowired
	private RequisicionBoletoService requisicionBoletoService;	
	
	@Autowired
	private AbastoBoletoService abastoBoletoService;
	
	@Autowired
	private DetAbastoBoletoService detAbastoBoletoService;
	
	@Autowired
	private FolioPreimpresoService folioPreimpresoService;
	
	/**
	 * Finds the station's current folio for the printer's company, then the automatic supply
	 * details for that station and the folio's series. Only the first detail is removed, together
	 * with its supply record and the folio. With no folio or an empty detail list, nothing is
	 * deleted.
	 */
	@Override
	public void devolverFoliosAutomaticosImpressoraFiscal(EstacionImpresora ei) {
		Empresa empresa = ei.getEmpresa();
		FolioPreimpreso folio = folioPreimpresoService.buscaFolioPreImpressoEstacionImpresora(ei.getEstacion(), empresa);
		
		if (folio != null) {
			List<DetAbastoBoleto> lsDetAbasto = detAbastoBoletoService.buscabDetAbastoBoletoAutomatico(ei.getEstacion(), folio.getNumeserie());
	
			if (!lsDetAbasto.isEmpty()){
				DetAbastoBoleto dab = lsDetAbasto.get(0);
				abastoBoletoService.borrar(dab.getAbastoBoleto());
				detAbastoBoletoService.borrar(dab);
				folioPreimpresoService.borrar(folio);
			}
		}
	}

	
	/*
	 * Devolve FALSE when found error persisting folio/serie info in database 
	 * */
	@Override
	public Boolean noChequeFolioPreimpresos(Aidf aidf,
			Estacion origem,
			Estacion destino,
			String numfolioinicial, 
			String numfoliofinal,
			String numseriepreimpresa,
			Empresa empresaUsuario, 
			TipoMovimentacion tipoMovimentacion)
	{
		
		// Movement types 2 and 4 register the range at the destination, and types 3, 4 and 5
		// disable it at the origin, so type 4 does both. Any other type id writes nothing and
		// returns TRUE.
		RequisicionBoleto requisicionBoleto;
		AbastoBoleto abastoBoleto;
		DetAbastoBoleto detAbastoBoleto;
		
		if ((2 == tipoMovimentacion.getTipomovimentacionId().intValue()) ||
			(4 == tipoMovimentacion.getTipomovimentacionId().intValue())){
					
			// Looked up before the new records are saved; the result decides below whether a folio
			// is created or overwritten.
			FolioPreimpreso folio = folioPreimpresoService.buscaFolioPreImpressoEstacionImpresora(destino, empresaUsuario);
			
			requisicionBoleto = geraRequisicionBoleto(aidf, destino, empresaUsuario);			
			
			abastoBoleto = geraAbastoBoleto(requisicionBoleto);
			
			detAbastoBoleto = geraDetAbastoBoleto(abastoBoleto, numfolioinicial, numfoliofinal, numseriepreimpresa);
			
			actualizaStatusRequisicion(requisicionBoleto);
			
			// With no folio at the destination, a new one starts at the caller's initial folio;
			// otherwise the existing folio gets the new series and initial folio.
			if (folio == null){
				FolioPreimpreso folioPreimpreso = geraFolioPreimpreso(detAbastoBoleto, numfolioinicial);		
				if (folioPreimpreso.getFoliopreimpresoId() == null){
					return Boolean.FALSE;
				}	
			} else{
				actualizaFolioPreimpreso(folio, numseriepreimpresa, numfolioinicial);
			}
		
		} 
		
		if ((4 == tipoMovimentacion.getTipomovimentacionId().intValue()) ||
			(3 == tipoMovimentacion.getTipomovimentacionId().intValue()) ||
			(5 == tipoMovimentacion.getTipomovimentacionId().intValue())) {
			// Disables the origin station's details that match this series and folio range.
			detAbastoBoletoService.desabilitaDetAbastos(origem, numfolioinicial, numfoliofinal, numseriepreimpresa);
		}
		
		return Boolean.TRUE;
	}	
	
	
	
	/**
	 * The article is looked up by the AIDF type id, and the requisition is saved for one bundle
	 * with statusenvio TRUE. It returns the saved entity because geraAbastoBoleto reads its id.
	 */
	private RequisicionBoleto geraRequisicionBoleto(Aidf aidf, Estacion estacion, Empresa empresa) {
		Articulo articulo = articuloService.obtenerID(aidf.getAidfTipo().getAidftipoId());
		Clasificacion clasificacion = articulo.getClasificacion();
		PuntoVenta puntoVenta = estacion.getPuntoVenta();
		
		RequisicionBoleto requisicionBoleto = new RequisicionBoleto();
		requisicionBoleto.setArticulo(articulo);
		requisicionBoleto.setCantfajilla(1L);
		requisicionBoleto.setClasificacion(clasificacion);
		requisicionBoleto.setEstacion(estacion);
		requisicionBoleto.setPuntoVenta(puntoVenta);
		requisicionBoleto.setStatusenvio(Boolean.TRUE);
		requisicionBoleto.setEmpresa(empresa);
		
		return requisicionBoletoService.suscribir(requisicionBoleto);
	}
	
	/**
	 * Takes the caller's series and range and trims them, so none of the three may be null. The
	 * movement number is the next value of the detail sequence, and the operation status is 1.
	 */
	private DetAbastoBoleto geraDetAbastoBoleto(AbastoBoleto abastoBoleto, String numfolioinicial, String numfoliofinal, String numseriepreimpresa) 
	{
		Integer statusoperacion = 1;		
			
		Long nummovimiento = detAbastoBoletoService.getSecuencia();
		
		DetAbastoBoleto detAbastoBoleto = new DetAbastoBoleto();
		detAbastoBoleto.setAbastoBoleto(abastoBoleto);
		detAbastoBoleto.setNummovimiento(nummovimiento);
		detAbastoBoleto.setNumseriepreimpresa(numseriepreimpresa.trim());
		detAbastoBoleto.setNumfolioinicial(numfolioinicial.trim());
		detAbastoBoleto.setNumfoliofinal(numfoliofinal.trim());
		detAbastoBoleto.setStatusfirma(Boolean.TRUE);
		detAbastoBoleto.setStatusoperacion(statusoperacion);
		detAbastoBoleto.setStatusenvio(Boolean.TRUE);
		
		return detAbastoBoletoService.suscribir(detAbastoBoleto);
	}
	
	
	/**
	 * Called only after the supply record and detail exist; it flips the requisition's statusenvio
	 * from TRUE to FALSE and saves it.
	 */
	private void actualizaStatusRequisicion(RequisicionBoleto requisicionBoleto) {
		requisicionBoleto.setStatusenvio(Boolean.FALSE);
		requisicionBoletoService.actualizacion(requisicionBoleto);
	}
		
	/**
	 * The current folio is the caller's initial folio as given, untrimmed, while the series comes
	 * from the detail and so is trimmed. It uses node 1 and replica flag 0.
	 */
	private FolioPreimpreso geraFolioPreimpreso(DetAbastoBoleto detAbastoBoleto, String numfoliopreimpreso)
	{
	
		AbastoBoleto abastoBoleto = detAbastoBoleto.getAbastoBoleto();
		
		FolioPreimpreso folioPreimpreso = new FolioPreimpreso();
		folioPreimpreso.setEmpresa(abastoBoleto.getEmpresa());
		folioPreimpreso.setEstacion(abastoBoleto.getEstacion());
		folioPreimpreso.setFoliopreimpreso(numfoliopreimpreso);
		folioPreimpreso.setNodoId(1);
		folioPreimpreso.setNumeserie(detAbastoBoleto.getNumseriepreimpresa());
		folioPreimpreso.setPuntoVenta(abastoBoleto.getPuntoventa());
		folioPreimpreso.setIndreplica(NumberUtils.LONG_ZERO);
		
		return folioPreimpresoService.suscribir(folioPreimpreso);
	}
	
	/**
	 * Stores the caller's series and folio unchanged, without the trimming the detail applies.
	 */
	private FolioPreimpreso actualizaFolioPreimpreso(FolioPreimpreso folioPreimpreso, String serieFoliopreimpreso, String numfoliopreimpreso){
		folioPreimpreso.setFoliopreimpreso(numfoliopreimpreso);
		folioPreimpreso.setNumeserie(serieFoliopreimpreso);
		return folioPreimpresoService.actualizacion(folioPreimpreso);
	}	
	
	/*
	 * Creates the automatic folio for the station when it has none.
	 * 
	 * Devolve "MSG.Error" when found error persisting folio/serie info in database 
	 * */
	@Override
	public String noChequeFolioPreimpresos(EstacionImpresora estacionImpresora, boolean isImpressoraFiscal)
	{
		
		// Returns "" when a folio was created or nothing needed doing. It returns a message key
		// when a fiscal printer's station already has a folio, and "MSG.Error" when the saved
		// folio has no id.
		RequisicionBoleto requisicionBoleto;
		AbastoBoleto abastoBoleto;
		DetAbastoBoleto detAbastoBoleto;
		
		Empresa empresa = estacionImpresora.getEmpresa();
		// A folio found here must carry a non-null series, because the check below calls equals on
		// it.
		FolioPreimpreso folio = folioPreimpresoService.buscaFolioPreImpressoEstacionImpresora(estacionImpresora.getEstacion(), empresa);
		
		// a folio with numeserie "0" is removed and generated again
		if (folio != null && folio.getNumeserie().equals("0")){
			folioPreimpresoService.borrar(folio);
			// Clearing the reference lets the creation branch below rebuild the folio for this
			// station.
			folio = null;
		}
		
		// A non-fiscal printer whose station already has a folio falls through and gets "" with
		// nothing written.
		if(folio != null && isImpressoraFiscal){
			return "estacionServiceImpl.msg.noChequeFolioPreimpresos";
		}

		// Only stations without a central station get an automatic folio; a station with one gets
		// "" and nothing is saved.
		if (folio == null && estacionImpresora.getEstacionCentral() == null){
			requisicionBoleto = geraRequisicionBoleto(estacionImpresora.getEstacion(), empresa);			
			abastoBoleto = geraAbastoBoleto(requisicionBoleto);			
			detAbastoBoleto = geraDetAbastoBoleto(abastoBoleto);			
			actualizaStatusRequisicion(requisicionBoleto);
			
			FolioPreimpreso folioPreimpreso = geraFolioPreimpreso(detAbastoBoleto);
			if (folioPreimpreso.getFoliopreimpresoId() == null){
				return "MSG.Error";
			}
			
		} 
		
		return "";
	}	
	
	
	
	/**
	 * Same as the AIDF-based overload, except that the article is always Articulo.TIPO_VENDA.
	 */
	private RequisicionBoleto geraRequisicionBoleto(Estacion estacion, Empresa empresa) {
		Articulo articulo = articuloService.obtenerID(Articulo.TIPO_VENDA);
		Clasificacion clasificacion = articulo.getClasificacion();
		PuntoVenta puntoVenta = estacion.getPuntoVenta();
		
		RequisicionBoleto requisicionBoleto = new RequisicionBoleto();
		requisicionBoleto.setArticulo(articulo);
		requisicionBoleto.setCantfajilla(1L);
		requisicionBoleto.setClasificacion(clasificacion);
		requisicionBoleto.setEstacion(estacion);
		requisicionBoleto.setPuntoVenta(puntoVenta);
		requisicionBoleto.setStatusenvio(Boolean.TRUE);
		requisicionBoleto.setEmpresa(empresa);
		
		return requisicionBoletoService.suscribir(requisicionBoleto);
	}
	
	
	/**
	 * The requisition must already be saved, since its id becomes numrequisicion by way of
	 * toString and parseLong. The request time is the requisition's fecmodif, while signing and
	 * generation use the current time. The requisition's point of sale fills both the point of
	 * sale and the central point of sale. Signature status is 2, send status is 1, and the
	 * logged-in user is both requester and generator.
	 */
	private AbastoBoleto geraAbastoBoleto(RequisicionBoleto requisicionBoleto)
	{		
		Date fechaHrReq = requisicionBoleto.getFecmodif();	
		Date now = Calendar.getInstance().getTime();
		Long numRequisicion = Long.parseLong(requisicionBoleto.getRequisicionboletoId().toString());	
		
		AbastoBoleto abastoboleto = new AbastoBoleto();				
		abastoboleto.setNumservidor(1);
		abastoboleto.setNumrequisicion(numRequisicion);			
		abastoboleto.setCantfajilla(requisicionBoleto.getCantfajilla());
		abastoboleto.setEstacion(requisicionBoleto.getEstacion());
		abastoboleto.setArticulo(requisicionBoleto.getArticulo());
		abastoboleto.setClasificacion(requisicionBoleto.getClasificacion());
		abastoboleto.setPuntoventa(requisicionBoleto.getPuntoVenta());
		abastoboleto.setPuntoventacentral(requisicionBoleto.getPuntoVenta());
		abastoboleto.setEmpresa(requisicionBoleto.getEmpresa());
		abastoboleto.setFechorreq(fechaHrReq);	
		abastoboleto.setStatusfirma(2);
		abastoboleto.setStatusEnvio(1);
		abastoboleto.setUsuarioreqId(UsuarioLogado.getUsuarioLogado().getUsuarioId());			
		abastoboleto.setFechorfirma(now);
		abastoboleto.setFechorgeneracion(now);
		abastoboleto.setUsuariogeneracionId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
		return abastoBoletoService.suscribir(abastoboleto);
	}
	
	private DetAbastoBoleto geraDetAbastoBoleto(AbastoBoleto abastoBoleto) 
	{
		// One sequence value is used both as the movement number and as the start of the generated
		// series.
		Long nummovimiento = detAbastoBoletoService.getSecuencia();
		Integer statusoperacion = 1;	
			
		// The series is the sequence value followed by the company id as text, for example
		// sequence 57 and company 3 give "573".
		String numseriepreimpresa = nummovimiento.toString() + abastoBoleto.getEmpresa().getEmpresaId().toString();
		String numfolioinicial = INICIO_FOLIO.toString();
		String numfoliofinal = MAX_CANT_FOLIOS.toString();
		
		DetAbastoBoleto detAbastoBoleto = new DetAbastoBoleto();
		detAbastoBoleto.setAbastoBoleto(abastoBoleto);
		detAbastoBoleto.setNummovimiento(nummovimiento);
		detAbastoBoleto.setNumseriepreimpresa(numseriepreimpresa.trim());
		detAbastoBoleto.setNumfolioinicial(numfolioinicial.trim());
		detAbastoBoleto.setNumfoliofinal(numfoliofinal.trim());
		detAbastoBoleto.setStatusfirma(Boolean.TRUE);
		detAbastoBoleto.setStatusoperacion(statusoperacion);
		detAbastoBoleto.setStatusenvio(Boolean.TRUE);
		
		return detAbastoBoletoService.suscribir(detAbastoBoleto);
	}
	
	
	
	/**
	 * Creates the automatic folio at "1", using the series generated for the detail.
	 */
	private FolioPreimpreso geraFolioPreimpreso(DetAbastoBoleto detAbastoBoleto)
	{
	
		AbastoBoleto abastoBoleto = detAbastoBoleto.getAbastoBoleto();
		
		FolioPreimpreso folioPreimpreso = new FolioPreimpreso();
		folioPreimpreso.setEmpresa(abastoBoleto.getEmpresa());
		folioPreimpreso.setEstacion(abastoBoleto.getEstacion());
		folioPreimpreso.setFoliopreimpreso(INICIO_FOLIO.toString());
		folioPreimpreso.setNodoId(1);
		folioPreimpreso.setNumeserie(detAbastoBoleto.getNumseriepreimpresa());
		folioPreimpreso.setPuntoVenta(abastoBoleto.getPuntoventa());
		folioPreimpreso.setIndreplica(NumberUtils.LONG_ZERO);
		
		return folioPreimpresoService.suscribir(folioPreimpreso);
	}
}
