/*
 * ZK window controller that edits which operator users are linked to one embedded sales device. On
 * compose it reads the device from the window arguments, loads the users of the device's sales
 * point and the users already linked to it, and shows the linked ones. The user searches the sales
 * point's users by login, moves hits into a picked list, then adds them to the linked list.
 * Additions and removals wait in two pending lists until btnSalva sends them to
 * EmbarcadaDispOperadorService. Closing the window with pending changes asks for confirmation
 * first.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.EmbarcadaDispOperador;
import com.lanbemex.ventaboletos.service.EmbarcadaDispOperadorService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderUsuarioDispositivo;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderUsuarioDispositivoSelecao;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderUsuarioDispositivoSelecionados;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;

@Controller("editarOperadoresDispositivoController")
@Scope("prototype")
public class EditarOperadoresDispositivoController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarOperadoresDispositivoController.class);
	
	private MyListbox usuariosDispositivoListBox;
	private Textbox txtDescImei;
	private Textbox txtPuntoVenta;
	/**
	 * Sales point users that were not linked to the device when the window opened; getLsUsuarios
	 * and setLsUsuarios expose this list.
	 */
	private List<UsuarioEmbarcadaVO> lsTodosUsuariosPontoVendaAtualizado;
	/**
	 * After doAfterCompose this is the same list object as lsTodosUsuariosPontoVendaAtualizado,
	 * and executarPesquisaUsuario searches it.
	 */
	private List<UsuarioEmbarcadaVO> lsTodosUsuariosPontoVendaInicial;
	/**
	 * Users currently shown as linked, including additions that are not yet saved.
	 */
	private List<UsuarioEmbarcadaVO> lsUsuariosAtreladosDispositivo;
	/**
	 * This list and the next hold the pending additions and removals since the last save; btnSalva
	 * persists and clears them, and the ON_CLOSE listener checks them for unsaved changes.
	 */
	private List<UsuarioEmbarcadaVO> lsUsuariosAdicionadosAtreladosDispositivo;
	private List<UsuarioEmbarcadaVO> lsUsuariosRemovidosAtreladosDispositivo;
	
    private Window winEditarOperadoresDispositivo;
    private DispositivoEmbarcada dispositivoVendaEmbarcada;
    
    @Autowired 
    private UsuarioService usuarioService;
	
	@Autowired EmbarcadaDispOperadorService embarcadaDispOperadorService;
	
	// Adicionar Operador
	private Textbox txtPalavraPesquisaUsuario;
	/**
	 * Search hits; clicking one moves it to usuarioSelecionadoListBox.
	 */
	private MyListbox usuarioPesquisaSelecaoListBox;
	/**
	 * Picked users waiting for btnAdicionarUsuario to add them to the linked list.
	 */
	private MyListbox usuarioSelecionadoListBox;
	/**
	 * Text that aplicarFiltro matches against the logins of linked users.
	 */
	private Textbox txtFiltro;

	public EditarOperadoresDispositivoController(){
		
	}
	
	public List<UsuarioEmbarcadaVO> getLsUsuarios() {
		return lsTodosUsuariosPontoVendaAtualizado;
	}

	public void setLsUsuarios(List<UsuarioEmbarcadaVO> lsUsuarios) {
		this.lsTodosUsuariosPontoVendaAtualizado = lsUsuarios;
	}

	@Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        
        lsTodosUsuariosPontoVendaAtualizado = new ArrayList<UsuarioEmbarcadaVO>();
        lsUsuariosAtreladosDispositivo = new ArrayList<UsuarioEmbarcadaVO>();
        lsTodosUsuariosPontoVendaInicial = new ArrayList<UsuarioEmbarcadaVO>();
        lsUsuariosRemovidosAtreladosDispositivo = new ArrayList<UsuarioEmbarcadaVO>();
        lsUsuariosAdicionadosAtreladosDispositivo = new ArrayList<UsuarioEmbarcadaVO>();
        
        // The caller must pass a non-null dispositivoVendaEmbarcada that has a sales point,
        // because the next lines read its ids.
        dispositivoVendaEmbarcada = (DispositivoEmbarcada) Executions.getCurrent().getArg().get("dispositivoVendaEmbarcada");
        
        lsTodosUsuariosPontoVendaAtualizado.addAll(usuarioService.buscarUsuariosEmbarcadaPorPontoVenda(Long.valueOf(dispositivoVendaEmbarcada.getPuntoVenta().getPuntoventaId().longValue())));
        // From here on, both fields refer to one list, so the removals below also shrink the pool
        // that the user search reads.
        lsTodosUsuariosPontoVendaInicial = lsTodosUsuariosPontoVendaAtualizado;
        lsUsuariosAtreladosDispositivo.addAll(usuarioService.buscarUsuariosEmbarcadaPorDispositivo(dispositivoVendaEmbarcada.getDispositivoEmbarcadaId()));
        
        // remover usuarios que estao associados com o dispositivo
        for (UsuarioEmbarcadaVO usuarioEmbarcadaVO : lsUsuariosAtreladosDispositivo) {
			// Matching relies on UsuarioEmbarcadaVO.equals, because the two lists come from
			// separate service calls.
			lsTodosUsuariosPontoVendaAtualizado.remove(usuarioEmbarcadaVO);
		}
        
        txtDescImei.setText(dispositivoVendaEmbarcada != null && dispositivoVendaEmbarcada.getImei() != null ? dispositivoVendaEmbarcada.getImei() : "");
        txtDescImei.setDisabled(true);
        txtPuntoVenta.setText(dispositivoVendaEmbarcada != null && dispositivoVendaEmbarcada.getPuntoVenta() != null ? dispositivoVendaEmbarcada.getPuntoVenta().getNombpuntoventa() : "");
        
        // Clicking a picked user drops it from the picked list and reruns the search, which
        // rebuilds the hits from the search text so that user can be picked again.
        usuarioSelecionadoListBox.setItemRenderer(new RenderUsuarioDispositivoSelecionados(new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				UsuarioEmbarcadaVO usuarioClicado = (UsuarioEmbarcadaVO) event.getTarget().getAttribute("data");
				for(Object usuario : usuarioSelecionadoListBox.getListData()){
					if(((UsuarioEmbarcadaVO)usuario).equals(usuarioClicado)){
						usuarioSelecionadoListBox.removeItem(usuarioClicado);
						executarPesquisaUsuario();
						break;
					}
				}
			}
        }));
        
        usuariosDispositivoListBox.setItemRenderer(new RenderUsuarioDispositivo());
        
        usuariosDispositivoListBox.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			
			@Override
			public void onEvent(Event arg0) throws Exception {
			}
		});
        
        if(usuariosDispositivoListBox != null && lsUsuariosAtreladosDispositivo != null){
        	usuariosDispositivoListBox.setData(lsUsuariosAtreladosDispositivo);
        }
        
        // If additions or removals are unsaved, closing shows a Yes/No prompt. No stops the close
        // event and puts focus back on the IMEI field. With nothing pending, the window closes
        // without asking.
        winEditarOperadoresDispositivo.addEventListener(Events.ON_CLOSE, new EventListener() {
        	
			@Override
			public void onEvent(Event arg0) throws Exception {
				String descDispotivo = txtDescImei.getText();
				
				// pede confirmacao quando ha usuarios adicionados ou removidos ainda nao salvos
				if(!lsUsuariosAdicionadosAtreladosDispositivo.isEmpty() || !lsUsuariosRemovidosAtreladosDispositivo.isEmpty()){
					final int resp = Messagebox
					.show(Labels
							.getLabel("editarOperadoresDispositivoController.MSG.existemUsuariosAtrelados"),
							Labels.getLabel("editarOperadoresDispositivoController.window.title"),
							Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
					
					if (resp == Messagebox.YES) {
						closeWindow();
					}
					else{
						arg0.stopPropagation();
						txtDescImei.focus();
					}
				}
					
			}
		});
    }

	/** EVENTOS **/

	public void onClick$btnSalva(Event ev) {
		limparFiltro();
		String descDispotivo = txtDescImei.getText();
		
		try {
			
			// With nothing pending there is nothing to save, so an info alert is shown and the
			// window stays open.
			if((lsUsuariosAdicionadosAtreladosDispositivo == null && lsUsuariosRemovidosAtreladosDispositivo == null)
					|| (lsUsuariosAdicionadosAtreladosDispositivo.isEmpty() && lsUsuariosRemovidosAtreladosDispositivo.isEmpty())){
				Clients.alert(Labels.getLabel(
						"editarOperadoresDispositivoController.MSG.naoAdicionadoItemNovo"),
						Labels.getLabel("editarOperadoresDispositivoController.window.title"),
						"z-msgbox z-msgbox-information");
				return;
			}
			
			if(lsUsuariosAdicionadosAtreladosDispositivo != null && !lsUsuariosAdicionadosAtreladosDispositivo.isEmpty()){
				// Each pending user becomes one EmbarcadaDispOperador for this device and sales
				// point, and all of them are inserted in one service call. The pending list is
				// then cleared so a later save does not insert them again.
				embarcadaDispOperadorService.inserirListEmbarcadaDispOperador(converteParaEmbarcadaDispOperador(lsUsuariosAdicionadosAtreladosDispositivo, dispositivoVendaEmbarcada.getDispositivoEmbarcadaId(), dispositivoVendaEmbarcada.getPuntoVenta().getPuntoventaId().longValue()));
				lsUsuariosAtreladosDispositivo.addAll(lsUsuariosAdicionadosAtreladosDispositivo);
				lsUsuariosAdicionadosAtreladosDispositivo.clear();
			}
			
			if(lsUsuariosRemovidosAtreladosDispositivo != null && !lsUsuariosRemovidosAtreladosDispositivo.isEmpty()){
				// Pending removals are converted the same way and removed in one call, then
				// cleared.
				embarcadaDispOperadorService.removerListEmbarcadaDispOperador(converteParaEmbarcadaDispOperador(lsUsuariosRemovidosAtreladosDispositivo, dispositivoVendaEmbarcada.getDispositivoEmbarcadaId(), dispositivoVendaEmbarcada.getPuntoVenta().getPuntoventaId().longValue()));
				lsUsuariosRemovidosAtreladosDispositivo.clear();
			}
				
			Messagebox.show(Labels.getLabel(
					"editarOperadoresDispositivoController.MSG.suscribirOK"),
					Labels.getLabel("editarOperadoresDispositivoController.window.title"), 
					Messagebox.OK, "z-msgbox z-msgbox-information");
			
			closeWindow();
		} catch (Exception ex) {
			// A failure in either service call is logged and shown as a generic error, and the
			// window stays open. Any pending list already cleared before the failure stays
			// cleared; the rest remain for a retry.
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
		}
	}
	
	public void onClick$btnAplicarFiltro(Event ev){
		aplicarFiltro();
	}
	
	public void onOK$txtFiltro(Event ev){
	}
	
	public void onClick$btnRemoverFiltro(Event ev){
		limparFiltro();
	}
	
	/**
	 * Clears the filter text and shows the full linked list again. btnSalva calls this first so
	 * the list is unfiltered.
	 */
	private void limparFiltro(){
		txtFiltro.setText("");
		usuariosDispositivoListBox.setData(lsUsuariosAtreladosDispositivo);
	}

	/**
	 * Moves every picked user into both the linked list and the pending additions, skipping any
	 * user already linked (by equals), so a user picked twice is added once. The picked list is
	 * emptied afterwards.
	 */
	public void onClick$btnAdicionarUsuario(Event ev) {
		for (Object usuario : usuarioSelecionadoListBox.getListData()) {
			UsuarioEmbarcadaVO usuarioSelecionado = (UsuarioEmbarcadaVO)usuario;
			if(!lsUsuariosAtreladosDispositivo.contains(usuarioSelecionado)){
				lsUsuariosAtreladosDispositivo.add(usuarioSelecionado);
				lsUsuariosAdicionadosAtreladosDispositivo.add(usuarioSelecionado);
			}
		}
		usuariosDispositivoListBox.setData(lsUsuariosAtreladosDispositivo);
		usuarioSelecionadoListBox.getListData().clear();
		usuariosDispositivoListBox.renderAll();
	}

	/**
	 * Queues the one selected linked user as a pending removal, but only if it has a usuarioId.
	 * With nothing selected, this only re-renders the list.
	 */
	public void onClick$btnRemoverUsuario(Event ev) {
		UsuarioEmbarcadaVO usuarioSelecionado = (UsuarioEmbarcadaVO)usuariosDispositivoListBox.getSelected();
		if(usuarioSelecionado != null && usuarioSelecionado.getUsuarioId() != null){
			lsUsuariosRemovidosAtreladosDispositivo.add(usuarioSelecionado);
			lsUsuariosAtreladosDispositivo.remove(usuarioSelecionado);
			usuariosDispositivoListBox.setData(lsUsuariosAtreladosDispositivo);
		}
		usuariosDispositivoListBox.renderAll();
	}
	
	public void onClick$btnPesquisaUsuario(Event ev) {
		executarPesquisaUsuario();
	}
	
	/**
	 * Keeps linked users whose login (getCveusuario) contains the filter, ignoring case. For
	 * example, the filter "ana" keeps "JUANA" and "Ana1" but not "ANNA". An empty filter restores
	 * the full list.
	 */
	private void aplicarFiltro(){
		String filtro = txtFiltro.getText();
		
		// se o campo está vazio popula a listbox com o original
		if(filtro.isEmpty()){
			usuariosDispositivoListBox.setData(lsUsuariosAtreladosDispositivo);
			return;
		}
		
		List<UsuarioEmbarcadaVO> lsUsuariosFiltrado = new ArrayList<UsuarioEmbarcadaVO>();
		
		// filtra os usuarios pelo login
		for (UsuarioEmbarcadaVO usuarioEmbarcadaVO : lsUsuariosAtreladosDispositivo) {
			if(usuarioEmbarcadaVO.getCveusuario().toUpperCase().contains(filtro.toUpperCase())){
				lsUsuariosFiltrado.add(usuarioEmbarcadaVO);
			}
		}
		
		// popula a listbox com usuarios filtrados
		usuariosDispositivoListBox.setData(lsUsuariosFiltrado);
		usuariosDispositivoListBox.renderAll();
	}
	
	/**
	 * Rebuilds the hits from lsTodosUsuariosPontoVendaInicial with the same case-insensitive login
	 * match as the filter, skipping users whose login is null; an empty search term matches every
	 * user who has a login. Each run installs a fresh click renderer.
	 */
	private void executarPesquisaUsuario(){
		usuarioPesquisaSelecaoListBox.setItemRenderer(new RenderUsuarioDispositivoSelecao(new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				
				// A clicked hit is added to the picked list only if it is not already there (by
				// equals). Either way it is removed from the hits.
				UsuarioEmbarcadaVO usuarioClicado = (UsuarioEmbarcadaVO) event.getTarget().getAttribute("data");
				if(usuarioSelecionadoListBox.getListData().isEmpty()){
					usuarioSelecionadoListBox.addItemNovo(usuarioClicado);
				}else{
					for(Object usuarioEmbarcadaVO : usuarioSelecionadoListBox.getListData()){
						if(((UsuarioEmbarcadaVO)usuarioEmbarcadaVO).equals(usuarioClicado)){
							usuarioPesquisaSelecaoListBox.removeItem(usuarioClicado);
							return;
						}
					}
					
					usuarioSelecionadoListBox.addItemNovo(usuarioClicado);
					
				}
				usuarioPesquisaSelecaoListBox.removeItem(usuarioClicado);
			}
		}));
		// PESQUISA LOGIN USUARIO
		String termoPesquisaLogin = txtPalavraPesquisaUsuario.getText();
		
		List<UsuarioEmbarcadaVO> lsUsuariosSemAdicionadas = new ArrayList<UsuarioEmbarcadaVO>();
		
		// filtra os usuarios pelo login
		for (UsuarioEmbarcadaVO usuarioEmbarcadaVO : lsTodosUsuariosPontoVendaInicial) {
			if(usuarioEmbarcadaVO.getCveusuario() != null && usuarioEmbarcadaVO.getCveusuario().toUpperCase().contains(termoPesquisaLogin.toUpperCase())){
				lsUsuariosSemAdicionadas.add(usuarioEmbarcadaVO);
			}
		}
		
		usuarioPesquisaSelecaoListBox.setData(lsUsuariosSemAdicionadas);
		
		// When there are no hits, an info message is shown; the InterruptedException from the
		// modal box is ignored.
		if(usuarioPesquisaSelecaoListBox.getData().length == 0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioLinhasHorarioController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {}
		}
	}
	
	/**
	 * Builds one EmbarcadaDispOperador per user, in input order, with the user id, device id and
	 * sales point id, passing null for the last two constructor arguments. An empty input gives an
	 * empty list.
	 */
	private List<EmbarcadaDispOperador> converteParaEmbarcadaDispOperador(List<UsuarioEmbarcadaVO> usuarioEmbarcadaVOList, Long dispositivoId, Long puntoVentaId) {
		
	    List<EmbarcadaDispOperador> embarcadaDispOperadorList = new ArrayList<EmbarcadaDispOperador>();
	    
	    for (UsuarioEmbarcadaVO usuarioEmbarcadaVO : usuarioEmbarcadaVOList) {
	        EmbarcadaDispOperador embarcadaDispOperador = new EmbarcadaDispOperador(
	            usuarioEmbarcadaVO.getUsuarioId(),
	            dispositivoId,
	            puntoVentaId,
	            null,
	            null
	        );
	        embarcadaDispOperadorList.add(embarcadaDispOperador);
	    }
	    
	    return embarcadaDispOperadorList;
	}


}
