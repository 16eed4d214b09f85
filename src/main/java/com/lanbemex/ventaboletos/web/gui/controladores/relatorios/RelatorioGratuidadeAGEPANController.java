/*
 * Backs a ZK report screen for free and half-price ticket types tied to the AGEPAN granting body.
 * After composition it finds that body's id and loads companies and categories. The user then
 * picks a sale date range, one or more categories, optional routes (searched, then double-clicked
 * into a second list) and an optional company. executarRelatorio checks these inputs and packs
 * them into a parameter map of joined names and ids. It passes the map to the report service and
 * streams the returned spreadsheet to the browser as a download. listSelectedTipoGratuidade and
 * orgaoConcendenteAgepan are set only when the AGEPAN lookup finds a match.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RelatorioAgepanService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaHorario;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Textbox;

/**
 * Responsavel prover ambiente 
 * para impressao do relatorio de gratuida e semi gratuidade AGEPAN.
 */
@Controller("relatorioGratuidadeAGEPANController")
@Scope("prototype")
public class RelatorioGratuidadeAGEPANController extends MyGenericForwardComposer
{
	/**
	 * Records report-generation failures caught in executarRelatorio, together with their stack
	 * traces.
	 */
	private static Logger log = Logger.getLogger(RelatorioGratuidadeAGEPANController.class);

	private static final long serialVersionUID = 1L;
	@Autowired
	private CategoriaService categoriaService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private RutaService rutaService;
	@Autowired
	private RelatorioAgepanService relatorioAgepanService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	private Datebox datInicialVenda;
	private Datebox datFinalVenda;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbTipoGratuidade;

	private List<Categoria> lsCategorias;
	private List<Empresa> lsEmpresas; 

	private Textbox txtPalavraPesquisaLinha;
	
	private MyListbox linhaList;
	private MyListbox linhaListSelList;
	private MyListbox selectedTipoGratuidadeList;

	/**
	 * Categories the user picked, in the order they were added. It is created in doAfterCompose,
	 * changed by the add and remove handlers, and read by executarRelatorio to build tipGratu and
	 * tipGratuIds.
	 */
	private List<Categoria> listSelectedTipoGratuidade;

	/**
	 * Id of the first granting body returned by the AGEPAN lookup. It is sent to the service as
	 * orgaoConcendenteAgepanId and is still null if the lookup found nothing.
	 */
	private Integer orgaoConcendenteAgepan = null;

	/**
	 * Does nothing when no row is highlighted. List.remove drops only the first equal element, so
	 * a category added twice has to be removed twice.
	 */
	public void onClick$btnRemoveTipoGratuidade(Event ev) throws InterruptedException {
		if(selectedTipoGratuidadeList.getSelectedItem() == null) {
			return;
		}
		Categoria categoria = (Categoria) selectedTipoGratuidadeList.getSelectedItem().getValue();
		listSelectedTipoGratuidade.remove(categoria);
		selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
	}

	/**
	 * There is no duplicate check, so adding the same category twice makes it appear twice in both
	 * joined report parameters. The listbox is re-bound to the whole list and its highlight
	 * cleared.
	 */
	public void onClick$btnAddTipoTipoGratuidade(Event ev) throws InterruptedException {
		if(cmbTipoGratuidade.getSelectedItem() != null) {
			listSelectedTipoGratuidade.add((Categoria) cmbTipoGratuidade.getSelectedItem().getValue());
			selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
			selectedTipoGratuidadeList.setSelectedItem(null);
		}
	}
	
    /**
     * Executa a pesquisa com o qualificador passado.
     * 
     * @param ev
     */
    public void onClick$btnPesquisaLinha(Event ev) {
    	executarPesquisaLinha();
    }
    
    /**
     * Empties the selected-routes list and removes the highlight in the search results, then gives
     * both listboxes a fresh row renderer.
     */
    public void onClick$btnLimparLinha(Event ev) {
    	linhaList.clearSelection();
    	linhaListSelList.setData(new ArrayList<Ruta>());
		this.linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		this.linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
    }
    
    /**
     * Copies the highlighted search result into the selected-routes list, which executarRelatorio
     * later reads as the route filter.
     */
    public void onDoubleClick$linhaList(Event ev) {
    	linhaListSelList.addItemNovo(linhaList.getSelected());
    }

	public MyListbox getSelectedTipoGratuidadeList() {
		return selectedTipoGratuidadeList;
	}

	public void setSelectedTipoGratuidadeList(MyListbox selectedTipoGratuidadeList) {
		this.selectedTipoGratuidadeList = selectedTipoGratuidadeList;
	}

	public List<Categoria> getListSelectedTipoGratuidade() {
		return listSelectedTipoGratuidade;
	}

	public void setListSelectedTipoGratuidade(List<Categoria> listSelectedTipoGratuidade) {
		this.listSelectedTipoGratuidade = listSelectedTipoGratuidade;
	}
	
    /**
     * Executa a Pesquisa da Linha.
     */
    private void executarPesquisaLinha() {
        // The typed text goes to buscaRuta unchanged, and the results replace whatever the list
        // showed before.
        String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();
        
		linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));

        // An empty result only triggers an information box; an InterruptedException from that
        // modal box is ignored.
        if (linhaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
				        Labels.getLabel("relatorioGratuidadeAGEPANController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

			} catch (InterruptedException ie) {
			}
		}

    }
	
	/**
	 * Returns early with a message when both dates are empty or no category is chosen. A single
	 * date is enough; the missing one is simply left out of the map.
	 */
	private void executarRelatorio() throws Exception {
		Map<String,Object> parametros = new HashMap<String,Object>();
		// Dates reach the service as text in day/month/four-digit-year form, not as Date objects.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		if(datInicialVenda.getValue() != null) {
			parametros.put("fecInicioVenda", sdf.format(datInicialVenda.getValue()));
		}
		
		if(datFinalVenda.getValue() != null) {
			parametros.put("fecFinalVenda", sdf.format(datFinalVenda.getValue()));
		}
		
		if(parametros.get("fecInicioVenda") == null && parametros.get("fecFinalVenda") == null) {
			Messagebox.show(Labels.getLabel("relatorioGratuidadeAGEPANController.data.obrigatoria"),
			        Labels.getLabel("relatorioGratuidadeAGEPANController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		if(listSelectedTipoGratuidade.isEmpty()) {
			Messagebox.show(Labels.getLabel("relatorioGratuidadeAGEPANController.tipo.obrigatoria"),
			        Labels.getLabel("relatorioGratuidadeAGEPANController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		// Each name and id is followed by a comma, and the trailing comma is then deleted. The
		// emptiness check above ensures there is a character to delete. For example, categories 3
		// "A" and 7 "B" give tipGratuIds "3,7" and tipGratu "A,B;", because only the names string
		// gets a closing semicolon.
		StringBuilder tipGratu = new StringBuilder();
		StringBuilder tipGratuIds = new StringBuilder();

		for (Categoria categoria : listSelectedTipoGratuidade) {
			tipGratu.append(categoria.getDesccategoria()).append(",");
			tipGratuIds.append(categoria.getCategoriaId()).append(",");
		}

		tipGratuIds = tipGratuIds.delete(tipGratuIds.length()-1, tipGratuIds.length());

		tipGratu = tipGratu.delete(tipGratu.length()-1, tipGratu.length());

		parametros.put("tipGratu", tipGratu.append(";").toString());
		parametros.put("tipGratuIds", tipGratuIds.toString());
		
		//Filtro de Linhas
		StringBuilder linhas = new StringBuilder();
		StringBuilder linhaIds = new StringBuilder();
		// With no routes selected, the literal "Todas" stands in for both strings, giving linhas
		// "Todas;" and linhaIds "Todas" instead of an id list.
		if(linhaListSelList.getListData().isEmpty()) {
			linhas.append("Todas");
			linhaIds.append("Todas");
		} else {
			for (Object obj : linhaListSelList.getListData()) {
				Ruta ruta = (Ruta) obj;
				linhas.append(ruta.getDescruta()).append(",");
				linhaIds.append(ruta.getRutaId()).append(",");
			}

			linhaIds = linhaIds.delete(linhaIds.length()-1, linhaIds.length());

			linhas = linhas.delete(linhas.length()-1, linhas.length());
		}
		parametros.put("linhas", linhas.append(";").toString());
		parametros.put("linhaIds", linhaIds.toString());
		
		// A chosen company adds both its id and its name. Otherwise only nomb_empresa is set to
		// "Todas" and the empresa key is absent.
		if(cmbEmpresa.getSelectedIndex() != -1) {
			parametros.put("empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
			parametros.put("nomb_empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
		} else {
			parametros.put("nomb_empresa", "Todas");
		}
		

		// Put into the map even when null, so the key is always present.
		parametros.put("orgaoConcendenteAgepanId", orgaoConcendenteAgepan);
		
		try{
			// The service turns the map into a spreadsheet stream, which is offered for download
			// as gratuidadeAGEPAN.xls.
			InputStream arquivo = relatorioAgepanService.gerarArquivoGratuidadeAgepan(parametros);
			Filedownload.save(arquivo, "application/xls","gratuidadeAGEPAN.xls");
		}catch (BusinessException be) {
			log.error(be.getMessage(),be);
			Messagebox.show(be.getMessage(),
			        Labels.getLabel("relatorioGratuidadeAGEPANController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}catch (Exception e) {
			log.error(e.getMessage(),e);
			Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat( e.toString()),
			        Labels.getLabel("relatorioGratuidadeAGEPANController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Exceptions from the message boxes inside executarRelatorio propagate from here.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	/**
	 * Runs after ZK has wired the components. It takes the first granting body that matches the
	 * "%AGEPAN%" pattern. If none matches, it shows an error and skips the rest of the setup,
	 * leaving the category lists, the body id and the custom renderers unset.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		List<OrgaoConcedente> lsOrgaosConcedentes = orgaoConcedenteService.buscar("%AGEPAN%");

		if(lsOrgaosConcedentes.isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat("Orgão Concendente AGEPAN Não cadastrado"),
			        Labels.getLabel("relatorioGratuidadeAGEPANController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}  else {
			orgaoConcendenteAgepan = lsOrgaosConcedentes.get(0).getOrgaoConcedenteId();
	
			// Company and category lists are loaded once per screen here and are exposed through
			// the getters below.
			lsEmpresas = empresaService.obtenerTodos();
	
			lsCategorias = categoriaService.obtenerTodos();
	
			listSelectedTipoGratuidade = new ArrayList<Categoria>();
	
			// Both route listboxes use the same renderer so that search results and selected
			// routes look alike.
			this.linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
			this.linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
		}

	}

	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}

	public Datebox getDatInicialVenda() {
		return datInicialVenda;
	}

	public void setDatInicialVenda(Datebox datInicialVenda) {
		this.datInicialVenda = datInicialVenda;
	}

	public Datebox getDatFinalVenda() {
		return datFinalVenda;
	}

	public void setDatFinalVenda(Datebox datFinalVenda) {
		this.datFinalVenda = datFinalVenda;
	}

	public MyComboboxEstandar getCmbTipoGratuidade() {
		return cmbTipoGratuidade;
	}

	public void setCmbTipoGratuidade(MyComboboxEstandar cmbTipoGratuidade) {
		this.cmbTipoGratuidade = cmbTipoGratuidade;
	}

	public MyListbox getLinhaListSelList() {
		return linhaListSelList;
	}

	public void setLinhaListSelList(MyListbox linhaListSelList) {
		this.linhaListSelList = linhaListSelList;
	}

	public Textbox getTxtPalavraPesquisaLinha() {
		return txtPalavraPesquisaLinha;
	}

	public void setTxtPalavraPesquisaLinha(Textbox txtPalavraPesquisaLinha) {
		this.txtPalavraPesquisaLinha = txtPalavraPesquisaLinha;
	}

	/**
	 * Null until doAfterCompose succeeds in finding the AGEPAN body.
	 */
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

}
