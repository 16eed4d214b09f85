/*
 * Drives the SGTI export screen. The user searches routes limited to one fixed granting body and
 * moves them into a selection list by double-click; a double-click on the selection list removes a
 * route. The execute button checks the dates, the company and the selected routes in that order,
 * then hands this controller and a fresh read connection to ExecutarExportacaoSGTI. The getters
 * expose the form widgets, so the exporter, which receives the controller, can read the user's
 * choices.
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
     * Granting body id used as the only filter for every route search on this screen; it is never
     * taken from the form.
     */
    protected static final int ORGAO_CONCEDENTE_DER_MG = 6;
    /**
     * Label key used as the title for every information message shown by this controller.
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
     * The super call must come first so the widget fields are populated before renderers are
     * attached to them.
     */
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        // Both lists render the same three route columns; only the selection list adds a delete
        // button per row.
        List<String> colunasLinhaRender = Arrays.asList("numRuta", "prefixo", "descruta");
        this.linhaList.setItemRenderer(new RenderRutaPersonalizado(colunasLinhaRender));

        this.linhaSelList.setItemRenderer(new RenderRutaPersonalizado(colunasLinhaRender).comBotaoExcluir());
    }

    /**
     * Evento Pesquisar linha
     *
     * @param ev
     */
    public void onClick$btnPesquisaLinha(Event ev) {
        // A bare OrgaoConcedente holding just the id is enough for buscaRuta to filter by it; the
        // search text may be empty.
        OrgaoConcedente orgaoConcedente = new OrgaoConcedente();
        orgaoConcedente.setOrgaoConcedenteId(ORGAO_CONCEDENTE_DER_MG);
        this.linhaList.setData(this.rutaService.buscaRuta(this.txtPalavraPesquisaLinha.getText(), orgaoConcedente));
        PagedListGenerico.validarPagedListSemRegistro(linhaList, TITULO_EXPORTACAO);
    }


    /**
     * Evento Limpar Linha
     *
     * @param ev
     */
    public void onClick$btnLimparLinha(Event ev) {
        PagedListGenerico.limparPesquisaListBox(linhaList, this.txtPalavraPesquisaLinha);
    }

    /**
     * evento que exclui a linha da listbox ( double click )
     *
     * @param ev
     */
    public void onDoubleClick$linhaSelList(Event ev) {
        // Removes whatever route is currently selected in the selection list.
        linhaSelList.removeItem((Ruta) linhaSelList.getSelected());
    }

    /**
     * evento que inseri a linha na listbox ( double click )
     *
     * @param ev
     */
    public void onDoubleClick$linhaList(Event ev) {
        // Delegates to PagedListGenerico, passing the route picked in the search results and the
        // selection list as the destination.
        PagedListGenerico.validarInclusaoLista((Ruta) linhaList.getSelected(), linhaSelList);

    }

    /**
     * The three checks short-circuit, so only the first failing one shows its message. For
     * example, dates in different months stop the flow before the company is checked. A connection
     * is opened only after all three pass.
     */
    public void onClick$btnExecutarExportacao(Event ev) throws TransformerException, SAXException, IOException, ParserConfigurationException, SQLException {
        if (isDatasValidas() && possuiEmpresa() && possuiLinha()) {
            new ExecutarExportacaoSGTI(this, dataSourceRead.getConnection()).executa();
        }
    }

    /**
     * Verifica se é possivel exportar para linhas do sgti ou avisa o auxiliar que não foi informado a empresa para o sgti
     *
     * @return
     */
    private boolean possuiEmpresa() {
        // A null selected item means no company was chosen; the user is told and the export does
        // not start.
        if (cbEmpresa.getSelectedItem() == null) {
            MensagensUtils.showMessageInformation(MSG_ERRO_SEM_EMPRESA, TITULO_EXPORTACAO);
            return false;
        }

        return true;

    }

    private boolean possuiLinha() {
        // An empty selection list blocks the export.
        if (linhaSelList.getSize() == 0) {
            MensagensUtils.showMessageInformation(MSG_SEM_LINHA, TITULO_EXPORTACAO);
            return false;
        }
        return true;
    }

    /**
     * Verifica a validade das datas:
     * <p>
     * mesmo mês e data inicial não maior que a data final.
     *
     * @return
     */
    private boolean isDatasValidas() {
        ValidarDatas validarDatas = new ValidarDatas(this.dataInicial, this.dataFinal);
        // The month check runs before the order check. For example, 10th to 5th of the next month
        // fails here, while 20th to 10th of the same month passes this check and fails the next
        // one.
        if (!validarDatas.isMesmoMes()) {

            MensagensUtils.showMessageInformation(MSG_MESES_DIFERENTES, TITULO_EXPORTACAO);
            return false;
        }
        // The helper receives the message key and title and returns true when the start date is
        // after the end date, hence the negation.
        return !validarDatas.validarDataInicioMaiorQueTermino(MSG_DATA_INICIAL_MAIOR_FINAL, TITULO_EXPORTACAO);
    }

    /*************************************************** GETTERS ********************************************************************/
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
