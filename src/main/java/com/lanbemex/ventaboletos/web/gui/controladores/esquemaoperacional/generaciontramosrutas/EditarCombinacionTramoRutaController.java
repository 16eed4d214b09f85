/*
 * Lets the user review the stop combinations of a new route built on the previous screen and save
 * it, with an optional return route. doAfterCompose takes the RutaTramoVO and the caller's window
 * from the window arguments, has TramoRutaService produce the outbound rows and loads them into
 * the outbound grid. btnRutaRegreso builds rutaTramoRegresoVO from the outbound rows and fills the
 * return grid. btnSalvar then saves the outbound route and, if the return grid has rows and the
 * user agrees, the return route too. Both grids and both VOs are shared between these handlers.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional.generaciontramosrutas;

import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CoeficienteTarifaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoRutaService;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.RutaTramoVO;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.SecuenciaRutaTramoCoeficienteVO;
import com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional.GridRutaTramoCoeficiente;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Window;

@SuppressWarnings("unchecked")
@Controller("editarCombinacionTramoRutaController")
@Scope("prototype")
public class EditarCombinacionTramoRutaController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private ViaService viaService;

	@Autowired
	private TramoRutaService tramoRutaService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private CoeficienteTarifaService coeficienteTarifaService;
	
	/**
	 * Outbound data received from the caller; its combination list is replaced with the outbound
	 * grid's rows before each use.
	 */
	private RutaTramoVO rutaTramoIdaVO;
	/**
	 * Null until btnRutaRegreso runs; the return grid only gets rows in that same handler, so a
	 * non-empty return grid means this is set.
	 */
	private RutaTramoVO rutaTramoRegresoVO;
	
	private GridRutaTramoCoeficiente gridRutaSecuenciaIda;
	private GridRutaTramoCoeficiente gridRutaSecuenciaVolta;
	private Window winEditarTramoRuta;
	
	private MyTextbox txtNumRuta;
	private Radio radIda;
	private Radio radVolta;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Arguments are read before super.doAfterCompose wires the components; the grids are only
		// touched after it.
		rutaTramoIdaVO = (RutaTramoVO) Executions.getCurrent().getArg().get("rutaTramoVO");
		winEditarTramoRuta = (Window) Executions.getCurrent().getArg().get("winEditarTramoRuta");
		super.doAfterCompose(comp);
		List<SecuenciaRutaTramoCoeficienteVO> listaSecuenciaRutaTramoCoeficiente = tramoRutaService.generarCombinacion(rutaTramoIdaVO);

		//COEFICIENTES DE TARFIA POR DEFEITO PARA COMBINACION DE RUTA
		if (rutaTramoIdaVO.getCoeficienteDefault1() != null
				|| rutaTramoIdaVO.getCoeficienteDefault2() != null
				|| rutaTramoIdaVO.getCoeficienteDefault3() != null) {
			// When any default coefficient is set, all three are copied onto every row, so a
			// default left empty writes null into that slot of each row.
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
		// Only the outbound grid gets rows here; the return grid gets its lists now and its rows
		// from btnRutaRegreso.
		gridRutaSecuenciaIda.agregarTodos(listaSecuenciaRutaTramoCoeficiente);
		
		gridRutaSecuenciaVolta.setClaseServicio(rutaTramoIdaVO.getClaseServicio());
		gridRutaSecuenciaVolta.setOrgaoConcedente(rutaTramoIdaVO.getOrgaoConcedente());
		gridRutaSecuenciaVolta.setLsVias(viaService.obtenerTodos());
		gridRutaSecuenciaVolta.setLsCoeficientes(coeficienteTarifaService.obtenerTodos());
		
		//Coloco la opcion del sentido ida o volta después de obtener todas las listas.
		if(rutaTramoIdaVO.getIndSentidoIda()) {
			// The radios pick the direction of the return route, so they start opposite to the
			// outbound one: an outbound route with indSentidoIda true leaves radVolta checked.
			radIda.setChecked(false);
			radVolta.setChecked(true);
		}else {
			radIda.setChecked(true);
			radVolta.setChecked(false);
		}
		
	}
	
	/**
	 * Saves the outbound route first and the return route second; both windows close only when no
	 * BusinessException is thrown, otherwise the error is shown and the window stays open for
	 * another try.
	 */
	public void onClick$btnSalvar(Event e) throws InterruptedException {
		
		if (!this.validarRetorno())
			return;
			
			
			//warning - generar ruta de regreso
		if(txtNumRuta.getValue().isEmpty()){			
				// Asked only when no return number was typed; YES returns before anything is
				// saved, NO goes on with the outbound route alone.
				int resp = Messagebox.show(Labels.getLabel("editarCombinacionTramoRutaController.MSG.generarRutaRegreso"), 
						Labels.getLabel("editarCombinacionTramoRutaController.window.title"),
					      Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
					//sí - aborta la operacion		
					if(resp==Messagebox.YES){
						return;
					}
				}
		// Sends the rows as edited in the grid, including changed coefficients, to the service.
		rutaTramoIdaVO.setLsCombinacionRutaTramoVO(gridRutaSecuenciaIda.getLsSecuenciaRutaTramoCoeficienteVO());

				try {
					// The outbound call passes false as the second argument, the return call below
					// passes true.
					Ruta rutaIda = tramoRutaService.generarTramosRutas(rutaTramoIdaVO, false);
					//win of succes...
					if (rutaIda != null) {
						Messagebox.show(Labels.getLabel("editarCombinacionTramoRutaController.MSG.rutaIdaGenerada", 
								new Object[] {rutaIda.getRutaId() + " - " + rutaIda.getDescruta()}),
								Labels.getLabel("editarCombinacionTramoRutaController.window.title"), Messagebox.OK,
								Messagebox.INFORMATION);
						
						//warning - generar ruta de regreso
						if (!gridRutaSecuenciaVolta.isEmpty()) {
							// Offered only when btnRutaRegreso has filled the return grid, which
							// also set rutaTramoRegresoVO.
							int resp = Messagebox.show(Labels.getLabel("editarCombinacionTramoRutaController.MSG.generarRutaRegreso"), 
									Labels.getLabel("editarCombinacionTramoRutaController.window.title"),
								      Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
								//sí - genera la ruta de regreso
								if(resp==Messagebox.YES){
							rutaTramoRegresoVO.setLsCombinacionRutaTramoVO(gridRutaSecuenciaVolta.getLsSecuenciaRutaTramoCoeficienteVO());
									Ruta rutaRegresso = tramoRutaService.generarTramosRutas(rutaTramoRegresoVO, true);
									if(rutaRegresso != null){
										Messagebox.show(Labels.getLabel("editarCombinacionTramoRutaController.MSG.rutaRegresoGenerada", 
												new Object[]{rutaRegresso.getRutaId() + " - " + rutaRegresso.getDescruta()}),
												Labels.getLabel("editarCombinacionTramoRutaController.window.title"), Messagebox.OK,
												Messagebox.INFORMATION);
								}			      		
								}
						}
						
						
					}
					// Detaches the caller's editing window and then closes this one; this also
					// runs when the service returns null.
					winEditarTramoRuta.detach();
					closeWindow();
				} catch (BusinessException e1) {
					Messagebox.show(e1.getMessage(), 
							Labels.getLabel("editarCombinacionTramoRutaController.window.title"), Messagebox.OK, Messagebox.ERROR);
				}
}
	
	
	
	/*Este método nos permite generar la ruta de regreso
	 * invirtiendo las secuencias.
	 * Si se configuró una ruta regreso para edición.
	 * sobreescribirá los datos.
	 */
	public void onClick$btnRutaRegreso(Event e) throws InterruptedException {	
		
		final String nome = txtNumRuta.getValue();
		boolean exists = false;
		
		rutaTramoIdaVO.setLsCombinacionRutaTramoVO(gridRutaSecuenciaIda.getLsSecuenciaRutaTramoCoeficienteVO());
		// Looks up routes already using the typed number, to refuse a repeated number and
		// direction.
		List<Ruta> listRuta = rutaService.buscarNumRuta(txtNumRuta.getValue());

		if (!listRuta.isEmpty()) {
			// Matches a stored route with the same number whose direction equals the ida radio;
			// for number 100 with radIda checked, a stored route 100 with indSentidoIda true
			// matches.
			exists = CollectionUtils.exists(listRuta, new Predicate() {
				public boolean evaluate(Object object) {
					return (((Ruta) object).getNumRuta().equals(txtNumRuta.getValue()))
							&& (((Ruta) object).getIndSentidoIda().equals(radIda.isChecked()));
				}
			});
		}
		// Verifico si ya existe (diferente de vacio no es primera vez) y si
		// ya esta en la lista para informar al usuario.
		if (!listRuta.isEmpty() && exists
				|| (txtNumRuta.getValue().equals(rutaTramoIdaVO.getNumRuta()) && rutaTramoIdaVO.getIndSentidoIda().equals(radIda.isChecked()))) {
			// Also refused when number and direction equal the outbound route's own, since that
			// route is only stored by btnSalvar and the lookup cannot find it yet.
			Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.registroNumRutaExiste"),Labels.getLabel("editarCatalogoDeRutaController.window.title"),
			Messagebox.OK, Messagebox.EXCLAMATION);
		return;
		}
		
			// Each click regenerates the return VO and replaces the return grid's rows with its rows.
			rutaTramoRegresoVO = tramoRutaService.generarRutaRegreso(rutaTramoIdaVO);
			// The typed number is set after the service builds the VO, so the number checked above
			// is the one the return route carries.
			rutaTramoRegresoVO.setNumRuta(txtNumRuta.getValue());
			gridRutaSecuenciaVolta.agregarTodos(rutaTramoRegresoVO.getLsCombinacionRutaTramoVO());
	}
	
	/*Este método valida cuando se informa en numRuta debe
	 * realizar la combinacion ó generación de la ruta regreso
	 * con las secuencias.
	 */
	private boolean validarRetorno() throws InterruptedException {
		// Blocks saving when a return number was typed but the return grid is still empty, that
		// is, btnRutaRegreso has not been run.
		if (!txtNumRuta.getValue().isEmpty() && gridRutaSecuenciaVolta.isEmpty()) {
			Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.combinacaoNaoRealizada"),
					Labels.getLabel("editarCatalogoDeRutaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION );
			return false;
		}
		return true;
	}
}
