/*
 * Backs a dialog that takes route segment data passed in by the caller, generates the segment
 * combinations and shows them in an editable grid. On save it writes the grid rows back into the
 * passed RutaTramoVO, creates the route first if it has no id, generates its segments, then
 * updates it. The caller's route listbox is kept in step, and the caller's edit window is closed
 * together with this one. The caller must supply the execution args read in doAfterCompose.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional.generaciontramosrutas;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ParadaSecuencia;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CoeficienteTarifaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoRutaService;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.RutaTramoVO;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.SecuenciaRutaTramoCoeficienteVO;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.SecuenciaRutaTramoVO;
import com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional.GridCombinacionTramoRutaCoeficiente;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Window;

@Controller("gerarCombinacionTramoRutaController")
@Scope("prototype")
public class GerarCombinacionTramoRutaController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;

	@Autowired
	private ViaService viaService;

	@Autowired
	private TramoRutaService tramoRutaService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private CoeficienteTarifaService coeficienteTarifaService;

	private RutaTramoVO rutaTramoIdaVO;

	private Ruta ruta;

	private Ruta rutaClone;
	
	private MyListbox rutaList;
	
	private List<ParadaSecuencia>lsSequencias;
	
	private GridCombinacionTramoRutaCoeficiente gridRutaSecuenciaIda;
	
	private Window winEditarRuta;
	
	private ClaseServicio clase;
	
	
	
	
	/**
	 * All args are read before super.doAfterCompose, so the fields are set before the page
	 * components are wired. The grid itself is only usable after that call.
	 */
	public void doAfterCompose(Component comp) throws Exception {

		rutaTramoIdaVO = (RutaTramoVO) Executions
				.getCurrent().getArg().get("rutaTramoVO");
		
		ruta = (Ruta) Executions
				.getCurrent().getArg().get("ruta");;
				
		rutaClone = (Ruta) Executions
				.getCurrent().getArg().get("rutaClone");;
				
		clase = (ClaseServicio) Executions
				.getCurrent().getArg().get("clase");;
		
		rutaList = (MyListbox) Executions
				.getCurrent().getArg().get("rutaList");
		
		lsSequencias = (List<ParadaSecuencia>) Executions
				.getCurrent().getArg().get("lsSequencias");
		
		winEditarRuta = (Window) Executions
				.getCurrent().getArg().get("winEditarRuta");
		
		
		super.doAfterCompose(comp);
		
		
		// The combinations come from the passed VO and stop sequences. The grid is then given the
		// service class, the granting body and the full lists of vias and coefficients before the
		// rows are added.
		List<SecuenciaRutaTramoCoeficienteVO> listaSecuenciaRutaTramoCoeficiente = tramoRutaService.generarCombinacionTrechoRuta(rutaTramoIdaVO, lsSequencias);
		
		// If any one of the three default coefficients is set, all three are copied to every row,
		// so a null default also overwrites that row's value. For example, defaults (c1, null,
		// null) give every row c1, null, null.
		if(rutaTramoIdaVO.getCoeficienteDefault1() != null || rutaTramoIdaVO.getCoeficienteDefault2() != null 
				|| rutaTramoIdaVO.getCoeficienteDefault3() != null){
			for (SecuenciaRutaTramoCoeficienteVO sv : listaSecuenciaRutaTramoCoeficiente) {
				sv.setCoeficienteTarifa1(rutaTramoIdaVO.getCoeficienteDefault1());
				sv.setCoeficienteTarifa2(rutaTramoIdaVO.getCoeficienteDefault2());
				sv.setCoeficienteTarifa3(rutaTramoIdaVO.getCoeficienteDefault3());
			}
		}
		
		gridRutaSecuenciaIda.setClaseServicio(rutaTramoIdaVO.getClaseServicio());
		gridRutaSecuenciaIda.setOrgaoConcedente(rutaTramoIdaVO.getOrgaoConcedente());
		gridRutaSecuenciaIda.setLsVias(viaService.obtenerTodos());
		gridRutaSecuenciaIda.setLsCoeficientes(coeficienteTarifaService.obtenerTodos());
		
		gridRutaSecuenciaIda.agregarTodos(listaSecuenciaRutaTramoCoeficiente);
	
	}
	
	
	public void onClick$btnSalvar(Event e) throws InterruptedException {
		
		// Both lists are built from the grid's current rows, so any edits the user made in the
		// grid are included.
		rutaTramoIdaVO.setLsCombinacionRutaTramoVO(gridRutaSecuenciaIda.getLsSecuenciaRutaTramoCoeficienteVO());
		
		rutaTramoIdaVO.setLsSecuenciaRutaTramoVO(popularSequencia());
		
		
		try {
		
			// A clone, when present, takes the place of the original route, and it receives the
			// chosen service class.
			Ruta rutaDB = (rutaClone ==null)? ruta : rutaClone;
			rutaDB.setClaseServicio(clase);
			
			// Nova Ruta
			if (rutaDB.getRutaId() == null){
				
				// The cadastro flag depends on the original route's clone flag, even when rutaDB
				// is the clone.
				if (!ruta.getIsClone()) {
					rutaDB.setIsCadastro(true);	
				}
			
				// The saved route replaces rutaDB, so the id it carries is available to the
				// segment generation and update below.
				rutaDB = salvarNovaRuta(rutaDB);
				
				
			}
			
			// Segments are generated before the final update, which persists the route and
			// refreshes its row in the listbox.
			tramoRutaService.generarTramosRutaExistente(rutaTramoIdaVO, rutaDB);
			
			rutaDB = atualizarRuta(rutaDB);
			
			Messagebox.show(
					Labels.getLabel("editarCatalogoDeRutaController.MSG.suscribirOK").
					concat(" ID: "+rutaDB.getRutaId().toString())
					,
					Labels.getLabel("editarCatalogoDeRutaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			 
			// The caller's edit window is detached before this dialog closes. On a
			// BusinessException neither window closes, so the user can retry.
			winEditarRuta.detach();
			closeWindow();
		} catch (BusinessException e1) {
				Messagebox.show(e1.getMessage(),
						Labels.getLabel("editarCombinacionTramoRutaController.window.title"), Messagebox.OK,
						Messagebox.ERROR);
			e1.printStackTrace();
		}
		
	}



	/**
	 * Maps each grid row to a sequence VO carrying origin, destination, via, sequence, real km and
	 * travel time. Coefficients are not carried over, and the result keeps the grid's row order.
	 */
	private List<SecuenciaRutaTramoVO> popularSequencia() {
		List<SecuenciaRutaTramoVO> lsSecuenciaRutaTramoVO = new ArrayList<SecuenciaRutaTramoVO>();
		
		for(SecuenciaRutaTramoCoeficienteVO secuencia:gridRutaSecuenciaIda.getLsSecuenciaRutaTramoCoeficienteVO()){
			SecuenciaRutaTramoVO secuenciaRutaTramoVO = new SecuenciaRutaTramoVO(
					secuencia.getOrigen(), 
					secuencia.getDestino(), 
					secuencia.getVia(), 
					secuencia.getSecuencia(), 
					secuencia.getKmReal(), 
					secuencia.getTiempoRecorrido());
			
			lsSecuenciaRutaTramoVO.add(secuenciaRutaTramoVO);
		}
		
		return lsSecuenciaRutaTramoVO;
	}

	

	/**
	 * Persists the new route with the shared stop sequence list and adds the returned entity to
	 * the caller's listbox.
	 */
	private Ruta salvarNovaRuta(Ruta rutaDB) throws BusinessException, InterruptedException {
		// Salvando
				
		rutaDB = rutaService.suscribir(rutaDB, lsSequencias);
		
		rutaList.addItemNovo(rutaDB);
		
		return rutaDB;
	}
	
	
	
	/**
	 * Persists the changes with the same stop sequence list and refreshes the route's existing
	 * listbox item.
	 */
	private Ruta atualizarRuta(Ruta rutaDB) throws BusinessException, InterruptedException {
		
		
		rutaDB = rutaService.actualizacion(rutaDB, lsSequencias);
		rutaList.updateItem(rutaDB);
		
		return rutaDB;
	}


	
	
	
	

}
