/*
 * Backs the export screen. The user searches routes of a fixed granting body, double-clicks
 * results to copy them into a selected list, and double-clicks selected routes to remove them. The
 * export button checks the dates, the company and the route selection, then opens a connection
 * from dataSourceRead and runs ExecutarExportacaoSGTI. That class and its generator read the
 * company, dates and selected routes back through this class's getters. Prototype scope gives each
 * screen its own instance and widget state.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.sgti;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.PagedListGenerico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ValidarDatas;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRutaPersonalizado;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.xml.sax.SAXException;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;

@Controller("relatorioExportacaoSGTIController")
@Scope("prototype")
public class RelatorioExportacaoSGTIController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Used both to filter the route search and, through the generator, to look up the company
	 * code, so both refer to the same body.
	 */
	protected static final int ORGAO_CONCEDENTE_DER_MG = 6;
	
	/**
	 * Every message on this screen uses this label key as its title.
	 */
	private static final String TITULO_EXPORTACAO = "indexController.mniRelatorioExportacaoSGTI.label";
	private static final String MSG_DATA_INICIAL_MAIOR_FINAL = "relatorioExportacaoSGTIController.MSG.dataInicialMaiorFinal";
	private static final String MSG_MESES_DIFERENTES = "relatorioExportacaoSGTIController.MSG.mesDiferente";
	private static final String MSG_SEM_LINHA = "relatorioExportacaoSGTIController.MSG.semLinha";
	private static final String MSG_ERRO_SEM_EMPRESA = "relatorioExportacaoSGTIController.msg.erro.empresa";
	
	private MyComboboxEmpresa cbEmpresa;
	private Datebox dataInicial;
	private Datebox dataFinal;
	private MyListbox linhaList;
	private MyListbox linhaSelList;
	private MyTextbox txtPalavraPesquisaLinha;
	private MyTextbox txtObservacao;	
	
    @Autowired
    private RutaService rutaService;
    @Autowired
    private DataSource dataSourceRead;

	/**
	 * Both lists render the same three columns. Only the selected list gets a delete button.
	 */
	@Override
    public void doAfterCompose(Component comp) throws Exception {
    	super.doAfterCompose(comp);
    	List<String> colunasLinhaRender = Arrays.asList(new String[]{"numRuta", "prefixo", "descruta"});
    	linhaList.setItemRenderer(new RenderRutaPersonalizado(colunasLinhaRender));
    	linhaSelList.setItemRenderer(new RenderRutaPersonalizado(colunasLinhaRender).comBotaoExcluir());
    }
	
	/**
	 * The search text is matched only among routes of the ORGAO_CONCEDENTE_DER_MG body.
	 */
	public void onClick$btnPesquisaLinha(final Event ev) {
        final OrgaoConcedente orgaoConcedente = new OrgaoConcedente();
        orgaoConcedente.setOrgaoConcedenteId(ORGAO_CONCEDENTE_DER_MG);                                           
        linhaList.setData(rutaService.buscaRuta(txtPalavraPesquisaLinha.getText(), orgaoConcedente));    
        PagedListGenerico.validarPagedListSemRegistro(linhaList, TITULO_EXPORTACAO);
    }
    
    public void onClick$btnLimparLinha(Event ev) {
    	PagedListGenerico.limparPesquisaListBox(linhaList, txtPalavraPesquisaLinha);
    }
    
	public void onDoubleClick$linhaSelList(Event ev) {
		linhaSelList.removeItem((Ruta)linhaSelList.getSelected());
	}
	
	public void onDoubleClick$linhaList(Event ev) {
		PagedListGenerico.validarInclusaoLista((Ruta)linhaList.getSelected(), 
				linhaSelList);
	}
	
	public void onClick$btnExecutarExportacao(Event ev) throws TransformerException, SAXException, IOException, 
																ParserConfigurationException, SQLException {
		// The checks run in this order and stop at the first failure, so the user sees only one
		// message per click.
		if(isDatasValidas() && possuiEmpresa() && possuiLinha()) {
			// A new connection is taken from the pool on each click and handed to the exporter,
			// which runs all three queries on it.
			new ExecutarExportacaoSGTI(this, dataSourceRead.getConnection()).executa();
		}
	}
	
	private boolean possuiEmpresa() {
		if(cbEmpresa.getSelectedItem() == null) {
			MensagensUtils.showMessageInformation(MSG_ERRO_SEM_EMPRESA, TITULO_EXPORTACAO);
			return false;
		}else {
			return true;
		}
	}

	private boolean possuiLinha() {
		if(linhaSelList.getSize() == 0) {
			MensagensUtils.showMessageInformation(MSG_SEM_LINHA, TITULO_EXPORTACAO);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Ranges spanning two months are rejected first. validarDataInicioMaiorQueTermino is negated,
	 * so a true result blocks the export.
	 */
	private boolean isDatasValidas() {
		ValidarDatas validarDatas = new ValidarDatas(dataInicial, dataFinal);
		if(!validarDatas.isMesmoMes()) {
			MensagensUtils.showMessageInformation(MSG_MESES_DIFERENTES, TITULO_EXPORTACAO);
			return false;
		}else {
			return !validarDatas.validarDataInicioMaiorQueTermino(MSG_DATA_INICIAL_MAIOR_FINAL, TITULO_EXPORTACAO);
		}
	}
	
	/**
	 * The getters below are how the exporter and generator read the screen's widgets.
	 */
	public MyComboboxEmpresa getCbEmpresa() {
		return cbEmpresa;
	}

	public Datebox getDataInicial() {
		return dataInicial;
	}

	public Datebox getDataFinal() {
		return dataFinal;
	}

	public MyListbox getLinhaSelList() {
		return linhaSelList;
	}
	
	public MyTextbox getTxtObservacao() {
		return txtObservacao;
	}

}
