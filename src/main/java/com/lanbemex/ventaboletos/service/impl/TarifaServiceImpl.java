/*
 * Spring service for fares (Tarifa) that sends reads straight to TarifaDAO and wraps each write in
 * the same steps. Those steps stamp the logged-in user, the current time and the active flag,
 * round prices to two decimals, write a TarifaHist snapshot through cadastrarTarifaHistorico and
 * record an audit entry through LogAuditoriaService. obtenerID clones the loaded fare so that
 * actualizacion can later audit the change against the earlier values. Other methods check a price
 * against minimum fares, create fares in bulk for every route combination, and turn filtered DAO
 * value objects into Tarifa graphs for display.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarifaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.TarifaCategoria;
import com.lanbemex.ventaboletos.entidad.TarifaHist;
import com.lanbemex.ventaboletos.entidad.TarifaMinima;
import com.lanbemex.ventaboletos.entidad.TarifaTipoptovta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TarifaHistService;
import com.lanbemex.ventaboletos.service.TarifaMinimaService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.TarifaVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tarifaService")
public class TarifaServiceImpl implements TarifaService {

	@Autowired
	private TarifaDAO tarifaDAO;

	@Autowired
	private TarifaHistService tarifaHistService;

	@Autowired
	private MonedaService monedaService;

	@Autowired
	private TarifaMinimaService tarifaMinimaService;

	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;

	/**
	 * Used for error and debug output in obtenerID, actualizacion, podeAlterarTarifaMinima and
	 * generarTarifas.
	 */
	private static final Logger log = Logger.getLogger(TarifaServiceImpl.class);
	
	@Override
	public List<Tarifa> obtenerTodos() {
		
		return this.tarifaDAO.obtenerTodos();
	}
	@Override
	@Transactional(readOnly = true)
	public Tarifa obtenerID(Integer id) {
		// Read-only transaction. clonar stores a copy that actualizacion reads back through
		// getCloneObject as the audit's before-state.
		Tarifa tarifa = this.tarifaDAO.obtenerID(id);
		// Any exception from clonar is only logged, so the fare is still returned. A null result
		// from the DAO causes a NullPointerException here, which is caught, so the method returns
		// null.
		try {
			tarifa.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}
		return tarifa;

	}

	/**
	 * Copies the fare's current values into a new history row. Callers run it after stamping the
	 * user, the date and the active flag and after rounding prices, so the history matches what is
	 * saved.
	 */
	private void cadastrarTarifaHistorico(Tarifa entidad) {
		
		TarifaHist th = new TarifaHist();
		th.setActivo(entidad.getActivo());
		th.setClaseServicio(entidad.getClaseServicio());
		th.setFecmodif(entidad.getFecmodif());
		th.setMarca(entidad.getMarca());
		th.setMoneda(entidad.getMoneda());
		th.setPrecio(entidad.getPrecio());
		th.setPreciooriginal(entidad.getPreciooriginal());
		th.setStatustarifa(entidad.getStatustarifa());
		th.setUsuarioId(entidad.getUsuarioId());
		th.setVigenciaTarifa(entidad.getVigenciaTarifa());
		
		th = this.tarifaHistService.suscribir(th);
	}

	@Transactional
	@Override
	public Tarifa suscribir(Tarifa entidad) {
		// Requires a logged-in user, because getUsuarioLogado() is dereferenced directly.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		if(entidad.getPrecio() != null) {
			// Null prices are left alone. HALF_UP to two places turns 12.345 into 12.35 and 12.344
			// into 12.34.
			entidad.setPrecio(entidad.getPrecio().setScale(2, RoundingMode.HALF_UP));
			
		}
		if(entidad.getPreciooriginal() != null) {
			entidad.setPreciooriginal(entidad.getPreciooriginal().setScale(2, RoundingMode.HALF_UP));
		}
		if(entidad.getPrecioredabierto() != null) {
			entidad.setPrecioredabierto(entidad.getPrecioredabierto().setScale(2, RoundingMode.HALF_UP));
		}
		// The history row is written before the insert, inside the same transaction.
		this.cadastrarTarifaHistorico(entidad);
		// The before-state is null because the fare is new. The company id comes from the brand's
		// company when both exist, otherwise null.
		logAuditoriaService.auditar(null, entidad, entidad.getMarca() != null && entidad.getMarca().getEmpresa() != null ? entidad.getMarca().getEmpresa().getEmpresaId() : null);
		
		return this.tarifaDAO.suscribir(entidad);

	}

	@Transactional
	@Override
	public Tarifa actualizacion(Tarifa entidad) {
		// Any failure is logged and rethrown unchecked, so the transaction rolls back under
		// Spring's default rules.
		try {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		if(entidad.getPrecio() != null) {
			entidad.setPrecio(entidad.getPrecio().setScale(2, RoundingMode.HALF_UP));
		}
		if(entidad.getPreciooriginal() != null) {
			entidad.setPreciooriginal(entidad.getPreciooriginal().setScale(2, RoundingMode.HALF_UP));
		}
		if(entidad.getPrecioredabierto() != null) {
			entidad.setPrecioredabierto(entidad.getPrecioredabierto().setScale(2, RoundingMode.HALF_UP));
		}
		

		this.cadastrarTarifaHistorico(entidad);
		
		// This is the copy made by obtenerID, taken before the update so the audit can compare old
		// and new values.
		Tarifa originalClone = entidad.getCloneObject();
		
		
		// Writes through updateTarifa, and the method returns the same instance it was given.
		this.tarifaDAO.updateTarifa(entidad);
		
		logAuditoriaService.auditar(originalClone, entidad, entidad.getMarca() != null && entidad.getMarca().getEmpresa() != null ? entidad.getMarca().getEmpresa().getEmpresaId() : null);
		
		return entidad;
		}catch(Exception e) {
			log.error(e.getMessage(),e);
			throw new RuntimeException(e.getMessage(),e);
		}
	}

	@Transactional
	@Override
	public void borrar(Tarifa entidad) {
		// Soft delete: child category and point-of-sale-type rows, then the fare itself, are
		// marked inactive with the current user and time, and no row is removed.
		for (TarifaCategoria pricing : entidad.getLsTarifaCategoria()) {
			pricing.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricing.setFecmodif(Calendar.getInstance().getTime());
			pricing.setActivo(false);
		}
		for (TarifaTipoptovta pricing : entidad.getLsTarifaTipoptovta()) {
			pricing.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricing.setFecmodif(Calendar.getInstance().getTime());
			pricing.setActivo(false);
		}
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		
		// The history snapshot records the inactive state.
		this.cadastrarTarifaHistorico(entidad);
		
		logAuditoriaService.auditarExclusao(entidad, entidad.getMarca() != null && entidad.getMarca().getEmpresa() != null ? entidad.getMarca().getEmpresa().getEmpresaId() : null);
		
		// The fare is saved with actualizacion, so it stays in the database with activo false.
		this.tarifaDAO.actualizacion(entidad);
	}

	@Override
	public boolean existe(Marca marca, Tramo tramo, Moneda moneda, ClaseServicio claseServicio,
			VigenciaTarifa vigenciaTarifa, Ruta ruta, OrgaoConcedente orgaoConcedente) {
		return this.tarifaDAO.existe(marca, tramo, moneda, claseServicio, vigenciaTarifa, ruta, orgaoConcedente);
	}

	@Override
	public List<Tarifa> pesquisar(Marca marca, Parada origem, Parada destino, Moneda moneda,
			ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa, Categoria categoria,
			TipoPuntoVenta tipoPuntoVenta) {
		return this.tarifaDAO.pesquisar(marca, origem, destino, moneda, claseServicio, vigenciaTarifa, categoria,
				tipoPuntoVenta);
	}

	@Override
	public Tarifa buscar(Tramo tramo, Marca marca, ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa,
			Moneda moneda, Ruta ruta) {
		return this.tarifaDAO.buscar(tramo, marca, claseServicio, vigenciaTarifa, moneda, ruta);
	}

	@Override
	public List<Tarifa> buscarPorVigencia(VigenciaTarifa vigencia, Empresa empresa) {
		return this.tarifaDAO.buscarTarifasAtivasInativasPorVigencia(vigencia, empresa);
	}

	@Override
	public Boolean podeAlterarTarifaMinima(Tarifa tarifa, Marca marca, Parada origem, Parada destino,
			ClaseServicio claseServicio, Plaza plaza, Moneda moneda, VigenciaTarifa vigenciaTarifa) {
		// Starts as true, so when both searches return nothing, any price is allowed.
		Boolean podeAlterarTarifaMinima= true;
		List<TarifaMinima> lsTarifaMinima = this.tarifaMinimaService.pesquisarEspecifico(marca, origem, destino,
				claseServicio,moneda, vigenciaTarifa);
		//NAO ENCONTROU ESPECIFICO PROCURA TODOS
		if(lsTarifaMinima.isEmpty()){
			// The origin/destination "all" search runs only when the specific search returned no
			// rows.
			lsTarifaMinima = this.tarifaMinimaService.pesquisarOrigemDestinoTodos( marca, origem, destino, claseServicio,moneda, vigenciaTarifa);
		}
		// moneda and tarifa.getPrecio() must not be null, because both are dereferenced here and
		// in the loop.
		log.debug("Moneda : "+moneda.getDescmoneda());
		log.debug("preço  : "+tarifa.getPrecio());
		for (TarifaMinima tm : lsTarifaMinima) {
			// Only a price strictly below a minimum blocks the change. Against a minimum of 55.00,
			// a price of 50.00 gives false and 55.00 keeps true. The loop keeps going so every
			// violated minimum is logged.
			if (tarifa.getPrecio().compareTo(tm.getImportetarifa()) == -1) {
				podeAlterarTarifaMinima = false;
				log.debug("Tarifa Minima ID: "+tm.getTarifaminimaId());
				log.debug("Tarifa Minima Origen : "+tm.getOrigem().getDescparada());
				log.debug("Tarifa Minima Destino: "+tm.getDestino().getDescparada());
				log.debug("Tarifa Minima Marca  : "+tm.getMarca().getDescmarca());
				log.debug("Tarifa Minima Clase  : "+tm.getClaseServicio().getDescclase());
				log.debug("Tarifa Minima Moneda : "+tm.getMoneda().getDescmoneda());
				log.debug("Tarifa Minima        : "+tm.getImportetarifa()+" Valor Alterado: "+tarifa.getPrecio());
			}
		}
		return podeAlterarTarifaMinima;
	}

	@Override
	public List<Tarifa> buscarExisteVigencia(VigenciaTarifa vigenciaTarifa) {
		return this.tarifaDAO.buscarTarifasAtivasPorVigencia(vigenciaTarifa);
	}
	@Transactional
	@Override
	public Boolean generarTarifas(VigenciaTarifa vigencia, Marca marca) {
		// Loads all routes and creates one fare for each route combination's section (tramo),
		// unless a matching fare already exists.
		List<Ruta> lsRuta = rutaService.obtenerTodos();
		try {
			for(Ruta r : lsRuta) {
				
				// The route is reloaded by id, and its combination list is taken from the reloaded
				// instance.
				Ruta ruta = this.rutaService.obtenerID(r.getRutaId());
		
					List<RutaCombinacion> lsRutaCombinacion = ruta.getRutaCombinacionList();
							for(RutaCombinacion rc : lsRutaCombinacion) {
								Tarifa tarifa = new Tarifa();
								// New fares start with a price of 6 and an original price of 0.
								// They go straight to tarifaDAO.suscribir, so neither this class's
								// rounding nor its history row applies to them.
								tarifa.setPrecio(BigDecimal.valueOf(6));
								tarifa.setPreciooriginal(BigDecimal.ZERO);
								tarifa.setMoneda(monedaService.obtenerID(1));
								tarifa.setVigenciaTarifa(vigencia);
								tarifa.setMarca(marca);
								tarifa.setClaseServicio(r.getClaseServicio());
								tarifa.setTramo(rc.getTramo());
								// The fare carries the route and its granting body, which the
								// existence check requires.
								tarifa.setRuta(ruta);
								tarifa.setOrgaoConcedente(ruta.getOrgaoConcedente());
								// Duplicates are detected on all seven keys, so running the method
								// again for the same validity period and brand inserts only
								// missing combinations.
								boolean existe = this.tarifaDAO.existe(tarifa.getMarca(), tarifa.getTramo(), tarifa.getMoneda(), tarifa.getClaseServicio(), tarifa.getVigenciaTarifa(), tarifa.getRuta(), tarifa.getOrgaoConcedente());
								if(!existe ) {
								tarifa.setFecmodif(Calendar.getInstance().getTime());
								tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
								tarifa.setActivo(true);
								tarifa.setStatustarifa("L");

								log.debug("Tarifa: Ruta "+ruta.getDescruta()+" - "+ruta.getRutaId()+
										" Tramo: "+tarifa.getTramo().getTramoId()+
										" Marca "+marca+
										" Vigencia: "+vigencia);
								tarifa = this.tarifaDAO.suscribir(tarifa);
								
								logAuditoriaService.auditar(null, tarifa, tarifa.getMarca() != null && tarifa.getMarca().getEmpresa() != null ? tarifa.getMarca().getEmpresa().getEmpresaId() : null);
								}
									
							}

			}
		}catch (Exception e) {
			// Any exception is logged at debug level and reported as false instead of being
			// propagated. True means the loop finished.
			log.debug("ERRO al generar tarifas",e);
			return false;
		}
		return true;
	}

	@Override
	public boolean buscarTarifaExisteTramo(Tramo tramo) {
		return this.tarifaDAO.buscarTarifaExisteTramo(tramo);
	}
	@Override
	public void copiarTarifas(VigenciaTarifa vigenciaTarifaOrigem, VigenciaTarifa vigenciaTarifaDestino,
			Empresa empresa, boolean excluirTarifasDestino) throws BusinessException {
		this.tarifaDAO.copiarTarifas(vigenciaTarifaOrigem, vigenciaTarifaDestino, empresa, excluirTarifasDestino);
		
	}

	@Override
	public boolean existeTarifas(VigenciaTarifa vigenciaTarifa) {
		
		return this.tarifaDAO.existeTarifas(vigenciaTarifa);
		
	}

	@Override
	public void excluirTodasTarifas(Moneda moneda, Marca marca, ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa, Parada origem, Parada destino,
			Categoria categoria, TipoPuntoVenta tipoPuntoVenta, Ruta ruta, Via via, Boolean vende) {
		
		// The current user's id is passed along so the DAO receives who performed the bulk
		// exclusion.
		this.tarifaDAO.excluirTodasTarifas(moneda,marca,claseServicio,vigenciaTarifa,origem,destino,categoria,tipoPuntoVenta,ruta,via,vende, UsuarioLogado.getUsuarioLogado().getUsuarioId());
	}
	
	@Override
	public List<Tarifa> obterTarifaOficialPorFiltro(Moneda moneda, Marca marca,List<Marca> lsMarcas, Parada origem, Parada destino, ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa,
			Categoria categoria, TipoPuntoVenta tipoPuntoVenta, Ruta ruta, Via via, Boolean vende) {
		
		// The DAO returns value objects, which converterVo turns into Tarifa graphs.
		return converterVo(this.tarifaDAO.obterTarifaOficialPorFiltroVO(moneda,marca,lsMarcas,origem,destino,claseServicio,vigenciaTarifa,categoria,tipoPuntoVenta,ruta,via,vende));
	}	
	
	
	/**
	 * Builds new, unsaved Tarifa objects in the same order as the input, and an empty list gives
	 * an empty list. The nested entities carry only descriptive fields such as names, dates and
	 * route prefix and number, not their own ids, so they are suited to display.
	 */
	public List<Tarifa> converterVo(List<TarifaVO> lsTarifaVo){
		List<Tarifa> lsTarifa = new ArrayList<>();
		for(TarifaVO t : lsTarifaVo) {
			Tarifa ta = new Tarifa();
			ta.setTarifaId(t.getTarifaid());
			ta.setPrecio(t.getPrecio());
			ta.setPreciooriginal(t.getPreciooriginal());
			ta.setImportepedagio(t.getImportepedagio());
			ta.setImporteseguro(t.getImporteseguro());
			ta.setImportetaxaembarque(t.getImportetaxaembarque());
			ta.setImporteoutros(t.getImporteoutros());
			ta.setStatustarifa(t.getStatustarifa());
			ta.setImporteTPP(t.getImportetpp());
			Parada origem = new Parada();
			origem.setDescparada(t.getDescparadaOrigem());
			Parada destino = new Parada();
			destino.setDescparada(t.getDescparadaDestino());
			Via via = new Via();
			via.setNombvia(t.getNomeVia());
			// The origin, destination and route (via) exist only as parts of this new section
			// object.
			Tramo tramo = new Tramo();
			tramo.setOrigem(origem);
			tramo.setDestino(destino);
			tramo.setVia(via);
			ta.setTramo(tramo);
			
			Marca marca = new Marca();
			marca.setDescmarca(t.getDescMarca());
			ta.setMarca(marca);
			
			VigenciaTarifa vi = new VigenciaTarifa();
			vi.setFeciniciovigencia(t.getFeciniciovigencia());
			vi.setFecfinvigencia(t.getFecfimvigencia());
			ta.setVigenciaTarifa(vi);
			
			OrgaoConcedente or = new OrgaoConcedente();
			or.setDescOrgao(t.getDescorgao());
			ta.setOrgaoConcedente(or);
			
			ClaseServicio cl= new ClaseServicio();
			cl.setDescclase(t.getDescclasse());
			ta.setClaseServicio(cl);
			
			Ruta r = new Ruta();
			r.setPrefixo(t.getRutaprefixo());
			r.setNumRuta(t.getNumruta());
			
			
			ta.setRuta(r);
			
			lsTarifa.add(ta);
		}
		
		return lsTarifa;
		
	}
}
