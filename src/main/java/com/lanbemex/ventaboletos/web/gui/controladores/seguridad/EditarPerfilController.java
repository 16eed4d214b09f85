/*
 * Runs the modal profile editor as a ZK composer. It loads the profile passed in the window
 * arguments and shows its function permissions sorted by name. From there the user can search
 * unassigned functions, stage them, move them into the profile, remove them, filter the shown
 * rows, and save, delete or copy the profile. lsPermiso is the working permission list shared by
 * every handler; permisoList shows either it or a filtered copy, and save writes it back to the
 * profile before persisting. Removed permissions that already have an id wait in
 * lsPermisoRemovidas and are deleted only after the profile itself is saved, and the caller's
 * perfilList is updated on save or delete.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.FuncionSistema;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.service.FuncionSistemaService;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPermiso;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPermisoSelecao;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPermisoSelecionados;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;

/**
 * Prototype scope gives each opened editor its own instance, so the per-window state held in the
 * fields is never shared between windows.
 */
@Controller("editarPerfilController")
@Scope("prototype")
public class EditarPerfilController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarPerfilController.class);

	@Autowired
	private PerfilService perfilService;
	@Autowired
	private FuncionSistemaService funcionSistemaService;
	@Autowired
	private PerfilFuncionService perfilFuncionService;
	private Perfil perfil;
	private MyListbox perfilList;
	private MyListbox permisoList;
	private Textbox txtDescPerfil;
	/**
	 * Full function catalogue, loaded once per window; every permission search builds its
	 * candidates from it without querying again.
	 */
	private List<FuncionSistema> lsFuncionSistema;
	private List<FuncionSistema> lsAllFuncionPerfil;
	/**
	 * Working permission list; for a profile that already has a list this is the entity's own list
	 * object, so adds, removals and sorting change the profile directly.
	 */
	private List<PerfilFuncion> lsPermiso;
	/**
	 * Permissions with a database id that were removed in this window, deleted by save after the
	 * profile is persisted.
	 */
	private List<PerfilFuncion> lsPermisoRemovidas;
	private Combobox cmbFuncionSistema;
	private Button btnApagar;
	private Window winEditarPerfil;
	private Radiogroup indPermiso;
	private Radio radReadOnly;
	private Radio radWrite;
	private Textbox txtPalavraPesquisaPermissao;
	/**
	 * Holds the search results, one unsaved permission per matching function.
	 */
	private MyListbox permissaoSelecionadaList;
	/**
	 * Holds the permissions staged from the search results, waiting for the add button to move
	 * them into lsPermiso.
	 */
	private MyListbox permissoListSelList;
	private Textbox txtFiltro;

	public Perfil getPerfil() {
		return perfil;
	}

	public void setPerfil(Perfil perfil) {
		this.perfil = perfil;
	}

	public Combobox getCmbFuncionSistema() {
		return cmbFuncionSistema;
	}

	public void setCmbFuncionSistema(Combobox cmbFuncionSistema) {
		this.cmbFuncionSistema = cmbFuncionSistema;
	}

	public List<FuncionSistema> getLsFuncionSistema() {
		return lsFuncionSistema;
	}

	public void setLsFuncionSistema(List<FuncionSistema> lsFuncionSistema) {
		this.lsFuncionSistema = lsFuncionSistema;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsFuncionSistema = funcionSistemaService.obtenerTodos();
		lsAllFuncionPerfil = new ArrayList<FuncionSistema>();
		lsPermisoRemovidas = new ArrayList<>();

		// The parent wires the zul components into the fields by name, so renderers and listeners
		// on permisoList and the other lists can only be set after this call.
		super.doAfterCompose(comp);

		permisoList.setItemRenderer(new RenderPermiso());

		// Un-staging a row also reruns the search, so that function can appear among the results
		// again, because the search excludes staged functions.
		permissoListSelList.setItemRenderer(new RenderPermisoSelecionados(new EventListener() {

			@Override
			public void onEvent(Event arg0) throws Exception {
				PerfilFuncion pf = (PerfilFuncion) arg0.getTarget().getAttribute("data");
				for (Object perfilFuncion : permissoListSelList.getListData()) {
					if (((PerfilFuncion) perfilFuncion).equals(pf)) {
						permissoListSelList.removeItem(pf);
						executarPesquisaPermissao();
						break;
					}
				}

			}
		}));

		permisoList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				PerfilFuncion pf = (PerfilFuncion) permisoList.getSelected();
				// Only functions whose system id is 1 open the read/write editor on double-click;
				// others are ignored.
				if (pf.getFuncionSistema().getSistema().getSistemaId() == 1) {
					abrirPefilFuncion(pf);
				}
			}
		});

		// The caller always passes a Perfil; a null id marks a new profile that has not been saved
		// yet.
		perfil = (Perfil) Executions.getCurrent().getArg().get("perfil");

		if (perfil.getPerfilId() != null) {
			// Reloads the stored profile so the working list reflects its persisted permissions.
			perfil = perfilService.obtenerID(perfil.getPerfilId());
			// A catalogue function is added once for every permission of the profile that refers
			// to it.
			for (FuncionSistema fas : lsFuncionSistema) {
				for (PerfilFuncion pf : perfil.getPerfilFuncionList()) {
					FuncionSistema fs = pf.getFuncionSistema();
					if (fas.equals(fs)) {
						lsAllFuncionPerfil.add(fas);
					}
				}
			}
		}

		perfilList = (MyListbox) Executions.getCurrent().getArg().get("perfilList");

		if (perfil.getPerfilFuncionList() == null) {
			lsPermiso = new ArrayList<>();
		} else {
			lsPermiso = perfil.getPerfilFuncionList();
			// Sorts in place by function name, which also reorders the profile's own list.
			Collections.sort(lsPermiso, new Comparator<PerfilFuncion>() {

				@Override
				public int compare(PerfilFuncion o1, PerfilFuncion o2) {
					return o1.getFuncionSistema().getNombfuncion().compareTo(o2.getFuncionSistema().getNombfuncion());
				}

				
			});
		}

		permisoList.setData(lsPermiso);

		// A profile that was never saved has nothing to delete, so the delete button is hidden.
		if (perfil.getPerfilId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}

		winEditarPerfil.addEventListener(Events.ON_CLOSE, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				String perfilDesc = txtDescPerfil.getText();
				if (lsPermiso.isEmpty()) {
					Clients.alert(
							Labels.getLabel("editarPerfilController.MSG.funcionObligatorio"),
							Labels.getLabel("editarPerfilController.window.title"),
							"z-msgbox z-msgbox-information");
					// Stopping the close event keeps a profile without functions open.
					event.stopPropagation();
				}
			}

		});

		txtDescPerfil.focus();

	}

	/**
	 * Passes the permission and the list it is shown in, so the modal editor can update that row
	 * itself after changing the read/write flag.
	 */
	public void abrirPefilFuncion(PerfilFuncion perfilFuncion) {
		Map args = new HashMap();
		args.put("perfilFuncion", perfilFuncion);
		args.put("permisoList", permisoList);
		openWindow("/gui/seguridad/editarPerfilFuncion.zul", Labels.getLabel("editarPerfilController.window.title"),
				args, MODAL);
	}
	
	/**
	 * Searches profiles by the entered description: no match gives false, any match for a new
	 * profile gives true, and for an existing profile true only when none of the matches carries
	 * its own id; e.g. editing id 5 with matches 5 and 7 gives false, with only 7 gives true.
	 */
	private boolean duplicado() {

		List<Perfil> listPerfil = perfilService.buscar(txtDescPerfil.getText());
		if (listPerfil.isEmpty()) {
			return false;
		}
		boolean duplicado = true;
		
		if (perfil.getPerfilId() == null) {
			return true;
		}
		
		for (Perfil p : listPerfil) {

			if (p.getPerfilId().equals(perfil.getPerfilId())) {
				duplicado = false;
			}
		}

		return duplicado;

	}

	/**
	 * Clears the filter first so permisoList shows the full list again. It then checks for an
	 * empty list and a duplicate name, stamps the audit fields, inserts or updates, and deletes
	 * the queued permissions. Any exception is logged and shown as a generic alert, and the window
	 * stays open.
	 */
	public void onClick$btnSalvar(Event ev) {
		limparFiltro();

		String perfilDesc = txtDescPerfil.getText();

		try {
			if (lsPermiso.isEmpty()) {
				Clients.alert(
						Labels.getLabel("editarPerfilController.MSG.funcionObligatorio"),
						Labels.getLabel("editarPerfilController.window.title"),
						"z-msgbox z-msgbox-information");			
				return;
			}

			if (duplicado()) {
				Clients.alert(
						Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarPerfilController.window.title"),
						"z-msgbox z-msgbox-information");
				return;
			}
			perfil.setActivo(true);
			perfil.setFecmodif(Calendar.getInstance().getTime());
			perfil.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			perfil.setPerfilFuncionList(lsPermiso);

			// The id decides both the service call and whether the caller's list gains a new row
			// or refreshes an existing one.
			if (perfil.getPerfilId() == null) {
				perfilService.suscribir(perfil);
				perfilList.addItem(perfil);
			} else {
				perfilService.actualizacion(perfil);
				perfilList.updateItem(perfil);
			}

			// remover PerfilFuncions
			if (!lsPermisoRemovidas.isEmpty()) {
				// Runs only after the profile is persisted; if a delete throws, the clear below is
				// skipped and the remaining entries stay queued for the next save.
				for (PerfilFuncion pf : lsPermisoRemovidas) {
					perfilFuncionService.borrar(pf);
				}

				lsPermisoRemovidas.clear();
			}

			Messagebox.show(Labels.getLabel("editarPerfilController.MSG.suscribirOK"),
					Labels.getLabel("editarPerfilController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

			closeWindow();
		} catch (Exception ex) {
			log.error(ex);
			Clients.alert(
					Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
		}
	}

	public void onClick$btnAplicarFiltro(Event ev) {
		aplicarFiltro();
	}

	public void onOK$txtFiltro(Event ev) {
		aplicarFiltro();
	}

	public void onClick$btnRemoverFiltro(Event ev) {
		limparFiltro();
	}

	/**
	 * Case-sensitive substring match on function names over the working list; e.g. the filter
	 * "VEN" keeps "VENTA" but not "venta", and an empty filter restores the full list.
	 */
	private void aplicarFiltro() {
		String filtro = txtFiltro.getText();

		if (filtro.isEmpty()) {
			permisoList.setData(lsPermiso);

			return;
		}

		List<PerfilFuncion> lsPermissoFiltrado = new ArrayList<PerfilFuncion>();

		for (PerfilFuncion p : lsPermiso) {
			if (p.getFuncionSistema().getNombfuncion().contains(filtro)) {
				lsPermissoFiltrado.add(p);
			}
		}

		permisoList.setData(lsPermissoFiltrado);
		permisoList.renderAll();
	}

	private void limparFiltro() {
		txtFiltro.setText("");
		permisoList.setData(lsPermiso);
	}

	/**
	 * After confirmation it marks every permission of the profile inactive with user and time,
	 * deletes the profile, then removes it from the caller's list and closes; an exception only
	 * shows the generic error.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarPerfilController.MSG.borrarPergunta"),
					Labels.getLabel("editarPerfilController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				for (PerfilFuncion pf : perfil.getPerfilFuncionList()) {
					pf.setActivo(false);
					pf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pf.setFecmodif(Calendar.getInstance().getTime());
				}

				perfilService.borrar(perfil);
				Messagebox.show(Labels.getLabel("editarPerfilController.MSG.borrarOK"),
						Labels.getLabel("editarPerfilController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				perfilList.removeItem(perfil);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
			Clients.alert(
					Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
		}
	}

	/**
	 * Each staged permission is activated, stamped, linked to this profile and appended to the
	 * working list. The staged list is then emptied, and the current filter text is reapplied so
	 * the shown rows stay consistent with it.
	 */
	public void onClick$btnAdicionarPermiso(Event ev) {

		for (Object perfilFuncion : permissoListSelList.getListData()) {
			PerfilFuncion pf = (PerfilFuncion)perfilFuncion;

			pf.setActivo(true);
			pf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pf.setFecmodif(Calendar.getInstance().getTime());
			pf.setPerfil(perfil);

			lsPermiso.add(pf);
			permisoList.setData(lsPermiso);
			perfil.setPerfilFuncionList(lsPermiso);
		}
		permissoListSelList.getListData().clear();
		aplicarFiltro();

	}
	
	/**
	 * Only permissions with an id are queued for deletion; ones added in this window and never
	 * saved are simply dropped from the working list.
	 */
	public void onClick$btnRemoverPermiso(Event ev) {
		PerfilFuncion pf = (PerfilFuncion) permisoList.getSelected();

		if (pf != null) {
			pf.setActivo(false);
			pf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pf.setFecmodif(Calendar.getInstance().getTime());

			if (pf.getPerfilfuncionId() != null) {
				pf.setActivo(false);
				lsPermisoRemovidas.add(pf);
			}

			int indice = 0;
			// Finds the position of the selected function in lsPermiso by comparing
			// FuncionSistema; e.g. with A, B, C and B selected, indice ends at 1.
			for (int i = 0; i < lsPermiso.size(); i++) {

				PerfilFuncion pfL = lsPermiso.get(i);
				if (pfL.getFuncionSistema() != null && pfL.getFuncionSistema().equals(pf.getFuncionSistema())) {
					indice = i;
				}

			}

			lsPermiso.remove(indice);
			permisoList.setData(lsPermiso);
			perfil.setPerfilFuncionList(lsPermiso);
		}
		
		aplicarFiltro();
	}

	/**
	 * Copying needs a saved profile; the copy window receives the profile through its arguments.
	 */
	public void onClick$btnCopiar(Event ev) throws InterruptedException {
		if (perfil != null && perfil.getPerfilId() != null) {
			Map args = new HashMap();
			args.put("perfil", perfil);
			openWindow("/gui/seguridad/copiarPerfil.zul", Labels.getLabel("copiarPerfilController.window.title"), args,
					MODAL);
		} else {
			Clients.alert(
					Labels.getLabel("editarPerfilController.MSG.selecioneUmPerfil"),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
		}

	}

	public void onClick$btnPesquisaPermissao(Event ev) {
		executarPesquisaPermissao();

	}

	/**
	 * Replaces the results renderer on each search, then rebuilds the results from the catalogue.
	 * Functions already in the profile, already staged, or whose name lacks the search term are
	 * excluded.
	 */
	private void executarPesquisaPermissao() {

		permissaoSelecionadaList.setItemRenderer(new RenderPermisoSelecao( new EventListener() {
			
			@Override
			public void onEvent(Event arg0) throws Exception {
				PerfilFuncion pf = (PerfilFuncion) arg0.getTarget().getAttribute("data");
				
				// The renderer tags each control with a "tipo" attribute, and the value picks the
				// action: stage the function, or set it read-only or writable.
				if(arg0.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")) {
					if(!permissoListSelList.getListData().isEmpty()) { 
						List<PerfilFuncion> listAux = permissoListSelList.getListData();
						for(Object perfilFuncion : listAux) {	
							if(!((PerfilFuncion)perfilFuncion).equals(pf)) {
								permissoListSelList.addItemNovo(pf);
								break;
							}
						}
					} else {
						permissoListSelList.addItemNovo(pf);
					}
					
					
					
					// A staged function leaves the results so it cannot be staged from the same
					// result list twice.
					permissaoSelecionadaList.removeItem(pf);
				} else if(arg0.getTarget().getAttribute("tipo").equals("radReadOnly")) {
					
					// The position is taken before removal so the row is reinserted at the same
					// place and re-rendered with the new flag.
					Integer posicao = permissaoSelecionadaList.getListData().indexOf(pf);
					pf.setIndLectura(((Radio) arg0.getTarget()).isChecked());
					
					permissaoSelecionadaList.removeItem(pf);
					permissaoSelecionadaList.addItemNovo(posicao, pf);
					
				} else if(arg0.getTarget().getAttribute("tipo").equals("radWrite")) {
					Integer posicao = permissaoSelecionadaList.getListData().indexOf(pf);
					// The write radio stores the inverse of its checked state, since indLectura
					// true means read-only.
					pf.setIndLectura(!((Radio) arg0.getTarget()).isChecked());
					
					permissaoSelecionadaList.removeItem(pf);
					permissaoSelecionadaList.addItemNovo(posicao, pf);
					
				}
				
			}
		}));
		
		String palavraPesquisaRuta = txtPalavraPesquisaPermissao.getText();
		List<FuncionSistema>  lsFuncionSistemaSemAdicionadas = new ArrayList<>(lsFuncionSistema);
		List<PerfilFuncion> todasPermissoesfuncao = new ArrayList<>();
		
		for(FuncionSistema funcionSistema : lsFuncionSistemaSemAdicionadas) {
			// Candidates are new permissions with no id, so un-staging or discarding them never
			// queues a database delete.
			PerfilFuncion pf = new PerfilFuncion();
			pf.setFuncionSistema(funcionSistema);
			todasPermissoesfuncao.add(pf);
		}
		
		// Remover fucoes já existentes na lista
		
		Iterator<PerfilFuncion> it = todasPermissoesfuncao.iterator();
		while (it.hasNext()) {
		    PerfilFuncion pf = it.next();
		    for (PerfilFuncion perfilFuncion : perfil.getPerfilFuncionList()) {
		        if(pf.getFuncionSistema().equals(perfilFuncion.getFuncionSistema())) {
		        	it.remove();
		        	break;
		        }
		    }
		}
		
		
		Iterator<PerfilFuncion> it1 = todasPermissoesfuncao.iterator();
		while (it1.hasNext()) {
		    PerfilFuncion pf = it1.next();
		   
		        for (Object perfilFuncion : permissoListSelList.getListData()) {
		            if(pf.getFuncionSistema().equals(((PerfilFuncion)perfilFuncion).getFuncionSistema())) {
		            	it1.remove();
		            	break;
		            }
		        }
		   
		}
		
		
		Iterator<PerfilFuncion> it2 = todasPermissoesfuncao.iterator();
		while (it2.hasNext()) {
		    PerfilFuncion pf = it2.next();
		    // Only the search term is upper-cased; e.g. "vent" becomes "VENT" and matches "VENTA",
		    // while an empty term keeps every candidate.
		    if (!(pf.getFuncionSistema().getNombfuncion().contains(palavraPesquisaRuta.toUpperCase()))) {
		        it2.remove();
		    }
		}
		permissaoSelecionadaList.setData(todasPermissoesfuncao);

		// An empty result shows an information message.
		if (permissaoSelecionadaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioLinhasHorarioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}

	}
	
	
}
