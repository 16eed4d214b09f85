/*
 * Manages sale points: queries go straight to PuntoVentaDAO or UsuarioUbicacionDAO, while
 * suscribir and actualizacion stamp the logged user and time, may push the point to TOTVS as
 * supplier and customer, then save and audit it, and for approved points of listed companies
 * register it in AG through its web service. The TOTVS outcome is kept in indIntegracion, which
 * decides whether a later save calls TOTVS again. The AG outcome is kept in indIntegradoAG and
 * motivoNaoIntegradoAG on the same entity. Both save methods are transactional with noRollbackFor
 * on IntegracionException and ValidacionCampoException, so a row written before either is thrown
 * stays committed. borrar is a soft delete that flags the point and its linked records inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import AGIntf.TCliente;
import AGIntf.TComissaoServicosCliente;
import AGIntf.TFornecedor;
import AGIntf.TServicosCliente;

import com.lanbemex.ventaboletos.dao.PuntoVentaDAO;
import com.lanbemex.ventaboletos.dao.UsuarioUbicacionDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVentaVO;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.IntegracionException;
import com.lanbemex.ventaboletos.exception.ValidacionCampoException;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EstacionService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ws.totvs.service.TotvsService;
import com.lanbemex.ws.utileria.Atributos;
import com.lanbemex.ws.utileria.RetornoTotvs;
import com.lanbemex.wsag.dao.DaoAG;

import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.brazilutils.br.cpfcnpj.CpfCnpj;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.tempuri.IAG;
import org.tempuri.IAGservice;
import org.tempuri.IAGserviceLocator;

@Service(value = "puntoVentaService")
public class PuntoVentaServiceImpl implements PuntoVentaService {
    /**
     * Logs under the shared com.lanbemex.ws logger name rather than this class's name, so these
     * messages follow that logger's configuration.
     */
    private static Logger            log             = Logger.getLogger("com.lanbemex.ws");

    @Autowired
    private PuntoVentaDAO            puntoVentaDAO;

    @Autowired
    private ConstanteService         constanteService;

    @Autowired
    private EstacionService          estacionService;

    @Autowired
    private UsuarioUbicacionDAO      usuarioUbicacionDAO;

    /**
     * Used only by getConnection, which supplies the JDBC connection handed to DaoAG for the AG
     * integration.
     */
    @Autowired
    private DataSource               dataSource;

    @Autowired
    private LogAuditoriaService      logAuditoriaService;

    /**
     * Kept for callers that still need every sale point; it hands back the DAO's full list
     * unchanged.
     */
    @Deprecated
    @Override
    public List<PuntoVenta> obtenerTodos() {
        return puntoVentaDAO.obtenerTodos();
    }

    @Override
    public List<PuntoVenta> buscaPorInicioNome(String strEstacion) {
        return puntoVentaDAO.buscaPorInicioNome(strEstacion);
    }

    /**
     * clonar is run on the loaded entity before it is returned, and actualizacion later reads
     * getCloneObject as the old values for the audit. Any failure there, including a null result
     * from the DAO, is only logged, and the entity or null is returned as it is.
     */
    @Override
    public PuntoVenta obtenerID(Integer id) {
        PuntoVenta puntoVenta = puntoVentaDAO.obtenerID(id);

        try {
            puntoVenta.clonar();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        return puntoVenta;
    }

    @Override
    @Transactional(noRollbackFor = {
        IntegracionException.class,
        ValidacionCampoException.class })
    public PuntoVenta suscribir(PuntoVenta entidad) throws IntegracionException, ValidacionCampoException {
        // The logged user, current time and activo true are stamped before any integration, so a
        // row saved on an integration error still carries them.
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        Exception respEx = null;

        // A constant value of "1" switches TOTVS off. When the constant exists, its value must be
        // non-null for the equals call.
        Constante constDesativaTotvs = constanteService.buscarPorNomeConstante("WS_TOTVS_DESATIVA_INTEGRACAO");
        Boolean desativaTotvs = (constDesativaTotvs != null && constDesativaTotvs.getValorconstante().equals("1")) ? true : false;
        if (!desativaTotvs && (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.INTEGRACION_TOTVS.getDescricao()))) {
            try {
                // An indIntegracion already set to anything other than PENDENTE or ERRO means
                // TOTVS was reached before. TOTVS is not called again, and only an
                // IntegracionException is queued, which still lets the point be saved below.
                if (entidad.getIndIntegracion() != null && (!entidad.getIndIntegracion().equals(RetornoTotvs.TipoRetorno.PENDENTE.getValor())) && (!entidad.getIndIntegracion().equals(RetornoTotvs.TipoRetorno.ERRO.getValor()))) {
                    respEx = new IntegracionException("Ponto de Venda Registrado com Sucesso. Os dados desta ag\ufffdncia n\ufffdo foi atualizado no sistema da TOTVS");
                } else {
                    // integracionTotvs runs validaCampos first, so missing fields surface here as
                    // ValidacionCampoException.
                    String resp = integracionTotvs(entidad);
                    RetornoTotvs.TipoRetorno retornoTotvs = RetornoTotvs.validaRetornoTotvs(resp);

                    // A result other than these three leaves indIntegracion and respEx untouched,
                    // so the point is saved and integrated as if TOTVS succeeded.
                    switch (retornoTotvs) {
                        case CONCLUIDA:
                            entidad.setIndIntegracion(RetornoTotvs.TipoRetorno.CONCLUIDA.getValor());
                            break;

                        case JA_CADASTRADA:
                            entidad.setIndIntegracion(RetornoTotvs.TipoRetorno.JA_CADASTRADA.getValor());

                            respEx = new IntegracionException("Est\ufffd Agencia j\ufffd possui cadastrado no sistema da TOTVS. Os dados de integra\ufffd\ufffdo n\ufffdo seram enviados novamente");
                            break;

                        case ERRO:
                            entidad.setIndIntegracion(RetornoTotvs.TipoRetorno.ERRO.getValor());

                            respEx = new IntegracionException("ERRO ao fazer integracion com a TOTVS" + resp);
                            break;
                    }
                }
            } catch (ValidacionCampoException ev) {
                entidad.setIndIntegracion(RetornoTotvs.TipoRetorno.ERRO.getValor());
                respEx = ev;
            } catch (Exception e) {
                entidad.setIndIntegracion(RetornoTotvs.TipoRetorno.ERRO.getValor());
                log.error("ERRO ao fazer integracion com a TOTVS", e);

                respEx = new IntegracionException("ERRO ao fazer integracion com a TOTVS" + e.getMessage());
            }
        }

        // A ValidacionCampoException is thrown before any save, so suscribir never stores an
        // invalid point. An IntegracionException is thrown only after the save, and noRollbackFor
        // keeps that row. On this path auditing and AG are skipped.
        if (respEx != null) {
            if (respEx instanceof ValidacionCampoException) {
                throw (ValidacionCampoException) respEx;
            } else if (respEx instanceof IntegracionException) {
                entidad = puntoVentaDAO.suscribir(entidad);
                throw (IntegracionException) respEx;
            }
        }

        // The audit receives null as the old state, marking a creation, and the company id when
        // empresa is set.
        entidad = puntoVentaDAO.suscribir(entidad);
        logAuditoriaService.auditar(null, entidad, entidad.getEmpresa() != null ? entidad.getEmpresa().getEmpresaId() : null);

        // AG runs only after the point has been saved and audited, so an AG failure leaves the
        // saved row in place.
        Constante empresasIntegraAG = constanteService.buscarPorNomeConstante("EMPRESAS_INTEGRACAO_AG");
        // The company id is matched against each whole number in the constant value, so an id of
        // 1 does not match a list such as "10,12". This line also needs non-null status
        // aprobacion and empresa, or it throws.
        if (entidad.getStatusaprobacion().equals("A") && empresasIntegraAG != null && empresasIntegraAG.getValorconstante() != null && Arrays.asList(empresasIntegraAG.getValorconstante().split("\\D+")).contains(entidad.getEmpresa().getEmpresaId().toString())) {
            log.debug("iniciando integração com AG");
            this.integraAG(entidad);
            log.debug("fim da integração com AG");
        }

        return entidad;
    }

    /**
     * Registers the saved point in AG, first as a customer and then as a supplier, over a
     * connection handed to the DaoAG singleton, which the helpers use to read the URL_WS_AG
     * constant. Each helper records its outcome on entidad, and the reasons of the failed steps
     * are joined into one IntegracionException.
     */
    private void integraAG(PuntoVenta entidad) throws IntegracionException {
        Connection connection = null;
        try {
            String motivoNaoIntegrado = "";
            // The connection comes from DataSourceUtils and must be set on DaoAG before either
            // helper reads its constant.
            connection = getConnection();
            DaoAG.getInstance().setDBConnection(connection);

            this.integrarClienteAG(entidad);

            // getIndIntegradoAG is unboxed here, so it must be non-null. A helper that fails
            // outside its RemoteException handlers only logs, leaving the flag and reason as they
            // were before that step.
            if (!entidad.getIndIntegradoAG()) {
                motivoNaoIntegrado += "Cliente: " + entidad.getMotivoNaoIntegradoAG();
            }

            // The supplier step rewrites the same flag and reason, so the check below sees only
            // the supplier outcome. For example, an existing customer and a supplier connection
            // error give "Cliente: Cliente já cadastrado" followed by a Fornecedor line.
            this.integrarFornecedorAG(entidad);

            if (!entidad.getIndIntegradoAG()) {
                motivoNaoIntegrado += "\nFornecedor: " + entidad.getMotivoNaoIntegradoAG();
            }

            if (!motivoNaoIntegrado.isEmpty()) {
                throw new IntegracionException(motivoNaoIntegrado);
            }
        } finally {
            // Closing happens whether or not integration failed.
            try {
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException e1) {
                log.error("error fechar conexão", e1);
                // An SQLException on close leaves as RuntimeException, which replaces any
                // IntegracionException already on its way out.
                throw new RuntimeException(e1);
            }
        }

    }

    /**
     * Registers the point as an AG supplier unless a lookup by numPuntoVenta finds one. A lookup
     * reply without "ERRO" is read as an existing supplier and recorded as the reason for not
     * integrating. A reply that contains it leads to incluiFornecedor. A RemoteException from
     * either call is recorded on entidad, while any other exception, such as a malformed URL, is
     * only logged.
     */
    private void integrarFornecedorAG(PuntoVenta entidad) {
        try {
            IAGserviceLocator locator = new IAGserviceLocator();
            // When URL_WS_AG is null, iag stays null and the lookup below ends in the outer catch,
            // which only logs.
            IAG iag = DaoAG.getInstance().obterConstante("URL_WS_AG") == null ? null : ((IAGservice) locator).getIAGPort(new URL(DaoAG.getInstance().obterConstante("URL_WS_AG")));
            TFornecedor fornecedor = null;

            String strFornecedor = "";
            try {
                strFornecedor = iag.getCodigoFornecedorWithIDWS(entidad.getNumPuntoVenta().toString());
                log.debug("Retorno consulta fornecedor ws: " + strFornecedor);
            } catch (RemoteException e) {
                log.error(e.toString());
                entidad.setIndIntegradoAG(false);
                entidad.setMotivoNaoIntegradoAG("Erro ao conectar com o WS: " + e.toString());
                return;
            }

            // The reply is tested only for the text "ERRO"; no other part of it is read.
            if (!strFornecedor.contains("ERRO")) {
                entidad.setIndIntegradoAG(false);
                entidad.setMotivoNaoIntegradoAG("Fornecedor já cadastrado");
            } else {

                fornecedor = new TFornecedor();
                fornecedor.setNome(entidad.getRazonSocial());
                fornecedor.setNomeFantasia(entidad.getNombpuntoventa());
                fornecedor.setCNPJCPF(entidad.getNumDoCPuntoVenta());
                fornecedor.setGrupo("");
                fornecedor.setReceita("");
                fornecedor.setCodigo("");
                fornecedor.setCEP(entidad.getCep());
                // Appending "" turns a null value into the text "null". Bairro, CEP, UF and city
                // are passed as they are.
                fornecedor.setLogradouro(entidad.getLogradouro() + "");
                fornecedor.setBairro(entidad.getBairro());
                fornecedor.setNumero(entidad.getNumero() + "");
                fornecedor.setComplemento(entidad.getComplemento() + "");
                fornecedor.setUF(entidad.getUF());
                fornecedor.setCidade(entidad.getCidade());
                fornecedor.setDDD("");
                fornecedor.setFone("");
                fornecedor.setFax("");
                fornecedor.setEmail("");
                fornecedor.setContato("");
                fornecedor.setSite("");
                fornecedor.setRG("");
                fornecedor.setIE("");
                fornecedor.setIM("");
                fornecedor.setReferencia("");
                fornecedor.setFinalidadeTED("");
                fornecedor.setFinalidadeDOC("");
                fornecedor.setCelular("");
                fornecedor.setLeiaute("");
                fornecedor.setBanco("");
                fornecedor.setBancoNumero("");
                fornecedor.setAgencia("");
                fornecedor.setCC("");
                fornecedor.setDVAg("");
                fornecedor.setDVCC("");
                // IDWS carries numPuntoVenta, the same value the lookup above passes to
                // getCodigoFornecedorWithIDWS.
                fornecedor.setIDWS(entidad.getNumPuntoVenta());

                try {
                    String retornoAG = iag.incluiFornecedor(fornecedor);
                    // Any reply counts as success and is only logged. Only a RemoteException marks
                    // the step as not integrated, with its message as the reason.
                    entidad.setIndIntegradoAG(true);
                    log.debug(retornoAG);
                } catch (RemoteException e) {
                    entidad.setIndIntegradoAG(false);
                    entidad.setMotivoNaoIntegradoAG(e.getMessage());
                }

            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Same flow as the supplier step, for the AG customer: look up by numPuntoVenta, treat a reply
     * without "ERRO" as already registered, otherwise build a TCliente and call incluiCliente.
     * RemoteException outcomes are recorded on entidad, and other exceptions are only logged.
     */
    private void integrarClienteAG(PuntoVenta entidad) {
        try {
            IAGserviceLocator locator = new IAGserviceLocator();
            IAG iag = DaoAG.getInstance().obterConstante("URL_WS_AG") == null ? null : ((IAGservice) locator).getIAGPort(new URL(DaoAG.getInstance().obterConstante("URL_WS_AG")));
            TCliente cli = null;

            String cliStr = "";
            try {
                cliStr = iag.getClienteWithIDWS(entidad.getNumPuntoVenta().toString());
                log.debug("Retorno consulta cliente ws: " + cliStr);
            } catch (RemoteException e) {
                log.error(e.toString());
                entidad.setIndIntegradoAG(false);
                entidad.setMotivoNaoIntegradoAG("Erro ao conectar com o WS: " + e.toString());
                return;
            }

            if (!cliStr.contains("ERRO")) {
                entidad.setIndIntegradoAG(false);
                entidad.setMotivoNaoIntegradoAG("Cliente já cadastrado");
            } else {

                cli = new TCliente();
                cli.setCodigo("");
                cli.setNome(entidad.getRazonSocial());
                cli.setNomeFantasia(entidad.getNombpuntoventa());
                // The document number is sent as stored, with any punctuation it holds.
                cli.setCnpjcpf(entidad.getNumDoCPuntoVenta());
                cli.setGrupo("");
                cli.setAgenteCobrador("");
                cli.setVencimento(0);
                cli.setContaContabil("");
                cli.setCep(entidad.getCep());
                cli.setLogradouro(entidad.getLogradouro() + "");
                cli.setBairro(entidad.getBairro());
                cli.setNumero(entidad.getNumero() + "");
                cli.setComplemento(entidad.getComplemento() + "");
                cli.setUf(entidad.getUF());
                cli.setCidade(entidad.getCidade());
                cli.setDdd("");
                cli.setFone("");
                cli.setDddFax("");
                cli.setFax("");
                cli.setIdentificador("");
                cli.setDddCelular("");
                cli.setCelular("");
                cli.setEmail("");
                cli.setContato("");
                cli.setSite("");
                cli.setRg("");
                cli.setIe("");
                cli.setReceita("");
                cli.setRepresentante("");
                cli.setIM("");
                cli.setCampoExtra1("");
                cli.setCampoExtra10("");
                cli.setCampoExtra2("");
                cli.setCampoExtra3("");
                cli.setCampoExtra4("");
                cli.setCampoExtra5("");
                cli.setCampoExtra6("");
                cli.setCampoExtra7("");
                cli.setCampoExtra8("");
                cli.setCampoExtra9("");
                cli.setCliPagador("");
                // The customer's IDWS is numPuntoVenta, matching the value passed to
                // getClienteWithIDWS above.
                cli.setIDWS(entidad.getNumPuntoVenta());

                // The nested service record is filled with blanks, zeros and the current time for
                // its dates. Several setters below run a second time, and the later value is the
                // one sent, so this record's IDWS ends up "" rather than numPuntoVenta.
                cli.setServicosCliente(new TServicosCliente());
                cli.getServicosCliente().setServico("");
                cli.getServicosCliente().setEstabelecimento("");
                cli.getServicosCliente().setModalidade("");
                cli.getServicosCliente().setIndexador("");
                cli.getServicosCliente().setAnoMesPrimeiraCobranca("");
                cli.getServicosCliente().setAquisicao(Calendar.getInstance());
                cli.getServicosCliente().setAnoMesReajuste("");
                cli.getServicosCliente().setObservacao("");
                cli.getServicosCliente().setDescricaoNota("");
                cli.getServicosCliente().setComplementoDescricaoNota("");
                cli.getServicosCliente().setContrato("");
                cli.getServicosCliente().setDtCancelamento(Calendar.getInstance());
                cli.getServicosCliente().setObsCancelamento("");
                cli.getServicosCliente().setCRS_Codigo("");
                cli.getServicosCliente().setIDWS(entidad.getNumPuntoVenta());
                cli.getServicosCliente().setAcessoSimultaneo(0);
                cli.getServicosCliente().setAgrupaFat(0);
                cli.getServicosCliente().setAnoMesPrimeiraCobranca("");
                cli.getServicosCliente().setAnoMesReajuste("");
                cli.getServicosCliente().setAquisicao(Calendar.getInstance());
                cli.getServicosCliente().setCliente("");
                cli.getServicosCliente().setComissaoServicosCliente(new TComissaoServicosCliente());
                cli.getServicosCliente().setComplementoDescricaoNota("");
                cli.getServicosCliente().setContrato("");
                cli.getServicosCliente().setCRD_Codigo("");
                cli.getServicosCliente().setCRS_Codigo("");
                cli.getServicosCliente().setDescPrevisto(0.0);
                cli.getServicosCliente().setDescricaoNota("");
                cli.getServicosCliente().setDtCancelamento(Calendar.getInstance());
                cli.getServicosCliente().setEstabelecimento("");
                cli.getServicosCliente().setGrupoDeHoras(0);
                cli.getServicosCliente().setIDWS("");
                cli.getServicosCliente().setIndexador("");
                cli.getServicosCliente().setMCS_Codigo("");
                cli.getServicosCliente().setModalidade("");
                cli.getServicosCliente().setNrLicencas(0);
                cli.getServicosCliente().setObsCancelamento("");
                cli.getServicosCliente().setObservacao("");
                cli.getServicosCliente().setQtdIndexador(0.0);
                cli.getServicosCliente().setSequencial(0);
                cli.getServicosCliente().setServico("");
                cli.getServicosCliente().setStISS("");
                cli.getServicosCliente().setTamanhoEmpresa(0);
                cli.getServicosCliente().setValorMaximoFortesDoc(0.0);
                cli.getServicosCliente().setVencimento(0);
                cli.getServicosCliente().setVRP_Codigo("");

                // As in the supplier step, any reply is success and only a RemoteException sets
                // the flag false with its message.
                try {
                    String retornoAG = iag.incluiCliente(cli);
                    entidad.setIndIntegradoAG(true);
                    log.debug(retornoAG);
                } catch (RemoteException e) {
                    entidad.setIndIntegradoAG(false);
                    entidad.setMotivoNaoIntegradoAG(e.getMessage());
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * DataSourceUtils returns the connection bound to the current Spring transaction when one is
     * active, otherwise a new one from dataSource.
     */
    private Connection getConnection() {
        return DataSourceUtils.getConnection(dataSource);
    }

    @Override
    @Transactional(noRollbackFor = {
        IntegracionException.class,
        ValidacionCampoException.class })
    public PuntoVenta actualizacion(PuntoVenta entidad) throws IntegracionException, ValidacionCampoException {

        // The clone is taken before any field is stamped, so the audit compares against the
        // previous state. TitularId is cloned on its own so that changes made to it later do not
        // show in the snapshot. On a cloning error, auditing gets a null or partly built original.
        PuntoVenta originalClone = null;
        try {
            originalClone = entidad.getCloneObject();

            if (entidad.getTitularId() != null && originalClone != null) {
                originalClone.setTitularId(entidad.getTitularId().getCloneObject());
            }
        } catch (Exception e) {
            log.error("Erro ao clonar TitularId", e);
        }

        // Same stamping and TOTVS decision as suscribir: a set indIntegracion other than PENDENTE
        // or ERRO skips the call, and results map to CONCLUIDA, JA_CADASTRADA or ERRO.
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        Exception respEx = null;

        Constante constDesativaTotvs = constanteService.buscarPorNomeConstante("WS_TOTVS_DESATIVA_INTEGRACAO");
        Boolean desativaTotvs = (constDesativaTotvs != null && constDesativaTotvs.getValorconstante().equals("1")) ? true : false;

        if (!desativaTotvs && ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.INTEGRACION_TOTVS.getDescricao())) {
            try {
                if (entidad.getIndIntegracion() != null && (!entidad.getIndIntegracion().equals(RetornoTotvs.TipoRetorno.PENDENTE.getValor())) && (!entidad.getIndIntegracion().equals(RetornoTotvs.TipoRetorno.ERRO.getValor()))) {
                    respEx = new IntegracionException("Ponto de Venda Registrado com Sucesso. Os dados desta ag\ufffdncia n\ufffdo foi atualizado no sistema da TOTVS");
                } else {
                    String resp = integracionTotvs(entidad);
                    RetornoTotvs.TipoRetorno retornoTotvs = RetornoTotvs.validaRetornoTotvs(resp);

                    switch (retornoTotvs) {
                        case CONCLUIDA:
                            entidad.setIndIntegracion(RetornoTotvs.TipoRetorno.CONCLUIDA.getValor());
                            break;

                        case JA_CADASTRADA:
                            entidad.setIndIntegracion(RetornoTotvs.TipoRetorno.JA_CADASTRADA.getValor());

                            respEx = new IntegracionException("Est\ufffd Agencia j\ufffd possui cadastrado no sistema da TOTVS. Os dados de integra\ufffd\ufffdo n\ufffdo seram enviados novamente");
                            break;

                        case ERRO:
                            entidad.setIndIntegracion(RetornoTotvs.TipoRetorno.ERRO.getValor());

                            respEx = new IntegracionException("ERRO ao fazer integracion com a TOTVS" + resp);
                            break;
                    }
                }
            } catch (ValidacionCampoException e) {
                entidad.setIndIntegracion(RetornoTotvs.TipoRetorno.ERRO.getValor());
                respEx = e;
            } catch (Exception e) {
                entidad.setIndIntegracion(RetornoTotvs.TipoRetorno.ERRO.getValor());
                log.error("ERRO ao fazer integracion com a TOTVS", e);

                respEx = new IntegracionException("ERRO ao fazer integracion com a TOTVS" + e.getMessage());
            }
        }

        // Unlike suscribir, the update and audit happen before either exception is rethrown. A
        // point failing validaCampos is therefore still updated with indIntegracion ERRO, and
        // noRollbackFor keeps it.
        entidad = puntoVentaDAO.actualizacion(entidad);
        logAuditoriaService.auditar(originalClone, entidad, entidad.getEmpresa() != null ? entidad.getEmpresa().getEmpresaId() : null);

        // Throwing here skips the AG step below, so AG runs only when TOTVS raised nothing.
        if (respEx != null) {
            if (respEx instanceof IntegracionException) {
                throw (IntegracionException) respEx;
            } else if (respEx instanceof ValidacionCampoException) {
                throw (ValidacionCampoException) respEx;
            }
        }

        // Same AG gate as in suscribir: status "A", constant present, and the company id among the
        // whole numbers of its value.
        Constante empresasIntegraAG = constanteService.buscarPorNomeConstante("EMPRESAS_INTEGRACAO_AG");
        if (entidad.getStatusaprobacion().equals("A") && empresasIntegraAG != null && empresasIntegraAG.getValorconstante() != null && Arrays.asList(empresasIntegraAG.getValorconstante().split("\\D+")).contains(entidad.getEmpresa().getEmpresaId().toString())) {
            log.debug("iniciando integração com AG");
            this.integraAG(entidad);
            log.debug("fim da integração com AG");
        }

        return entidad;
    }

    /**
     * True when estacionService finds at least one station for the point. A null or empty list
     * gives false.
     */
    private boolean tienesEstacionEnPuntoVta(PuntoVenta entidad) {
        List<Estacion> lsEstaciones = estacionService.buscarEstaciones(entidad);

        if (lsEstaciones != null && lsEstaciones.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Soft delete. It refuses when any station is linked. It then stamps user, time and activo
     * false on each payment detail, on the agency, commission, DiversosId and titular records that
     * exist, and on the point itself. The result is written through actualizacion rather than
     * deleted.
     */
    @Override
    @Transactional
    public void borrar(PuntoVenta entidad) throws BusinessException {

        // The exception carries a message key, not text.
        if (tienesEstacionEnPuntoVta(entidad)) {
            throw new BusinessException("editarPuntoVentaController.MSG.estacionVinculadaAgenciaOnDelete");
        }

        // getLsFormaPagoDet must return a list, which may be empty. Only the flags change here,
        // and the single update below writes them.
        for (FormaPagoDet forma : entidad.getLsFormaPagoDet()) {
            forma.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            forma.setFecmodif(Calendar.getInstance().getTime());
            forma.setActivo(Boolean.FALSE);
        }

        if (entidad.getAgenciaId() != null) {
            entidad.getAgenciaId().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            entidad.getAgenciaId().setFecmodif(Calendar.getInstance().getTime());
            entidad.getAgenciaId().setActivo(Boolean.FALSE);
        }

        if (entidad.getComissaoId() != null) {
            entidad.getComissaoId().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            entidad.getComissaoId().setFecmodif(Calendar.getInstance().getTime());
            entidad.getComissaoId().setActivo(Boolean.FALSE);
        }

        if (entidad.getDiversosId() != null) {
            entidad.getDiversosId().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            entidad.getDiversosId().setFecmodif(Calendar.getInstance().getTime());
            entidad.getDiversosId().setActivo(Boolean.FALSE);
        }

        if (entidad.getTitularId() != null) {
            entidad.getTitularId().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            entidad.getTitularId().setFecmodif(Calendar.getInstance().getTime());
            entidad.getTitularId().setActivo(Boolean.FALSE);
        }

        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);

        // The DAO update writes the inactive flags. No TOTVS or AG call is made on delete.
        puntoVentaDAO.actualizacion(entidad);
        // Both sides of the condition test the same getter, so only a missing empresa leads to a
        // null company id.
        logAuditoriaService.auditarExclusao(entidad, (entidad.getEmpresa() != null && entidad.getEmpresa() != null) ? entidad.getEmpresa().getEmpresaId() : null);
    }

    @Override
    public List<PuntoVenta> buscaLike(String strEstacion, boolean sinTodos) {
        return puntoVentaDAO.buscaLike(strEstacion, sinTodos);
    }

    @Override
    public List<PuntoVenta> buscar(String nomPuntoVenta, String numPuntoVenta) {
        return puntoVentaDAO.busca(nomPuntoVenta, numPuntoVenta);
    }

    @Override
    public List<PuntoVenta> buscaPuntoVenta(String numPuntoVenta) {
        return puntoVentaDAO.buscaPuntoVenta(numPuntoVenta);

    }

    @Override
    public List<PuntoVenta> buscaPuntoVentaParada(Parada paradaId) {
        return puntoVentaDAO.buscaPuntoVentaParada(paradaId);
    }

    @Override
    public List<PuntoVenta> buscarPuntoVentaSubordinados(PuntoVenta puntoVenta) {
        List<PuntoVenta> lsPuntoVentaSubordinados = puntoVentaDAO.buscarPuntoVentaSubordinados(puntoVenta);

        return lsPuntoVentaSubordinados;
    }

    @Override
    public List<PuntoVenta> buscarPuntosVentaMovimentacionBilhetes(List<Empresa> empresas) {
        List<PuntoVenta> puntosVenta = puntoVentaDAO.buscarPuntosVentaMovimentacionBilhetes(empresas);

        return puntosVenta;
    }

    /**
     * Reads through usuarioUbicacionDAO, the user-location mapping, not the sale-point DAO.
     */
    @Override
    public List<PuntoVenta> buscarPuntosVentaPorUsuario(Usuario usuario) {
        List<PuntoVenta> puntosVenta = usuarioUbicacionDAO.buscarPuntoVentaPorUsuario(usuario);

        return puntosVenta;
    }

    /**
     * Checks in a fixed order and throws on the first gap, with a message key naming the field.
     * The checks cover the document number and a valid CPF or CNPJ, state registration, colonia,
     * postal code, street, agency, agency number, account, digit, bank and bank code.
     * integracionTotvs relies on all of these being set.
     */
    private void validaCampos(PuntoVenta puntoVenta) throws ValidacionCampoException {

        if (puntoVenta.getNumDoCPuntoVenta() == null) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.numDoCPuntoVenta");
        }

        // Only digits and dots survive before CpfCnpj.isValid, so "123.456.789-09" is checked as
        // "123.456.78909".
        String cpfOrCnpj = puntoVenta.getNumDoCPuntoVenta().replaceAll("[^0-9.]", "");
        if (!CpfCnpj.isValid(cpfOrCnpj)) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.cpfCnpj");
        }

        if (puntoVenta.getNumIEPuntoVenta() == null) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.numIEPuntoVenta");
        }

        if (puntoVenta.getColonia() == null) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.colonia");
        }

        if (puntoVenta.getCodpostal() == null) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.cep");
        }

        if (puntoVenta.getDireccioncalle() == null) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.calle");
        }

        if (puntoVenta.getAgenciaId() == null) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.agenciaId");
        }

        if (puntoVenta.getAgenciaId().getNumagencia() == null) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.numagencia");
        }

        if (puntoVenta.getAgenciaId().getNumconta() == null) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.numconta");
        }

        if (puntoVenta.getAgenciaId().getDigito() == null) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.digito");
        }

        if (puntoVenta.getAgenciaId().getInstiFinanceiraId() == null) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.instiFinanceiraId");
        }

        if (puntoVenta.getAgenciaId().getInstiFinanceiraId().getCodigo() == null) {
            throw new ValidacionCampoException("editarPuntoVentaController.erro.instiFinanceiraId.codigo");
        }

    }

    /**
     * Builds the TOTVS payload after validaCampos, then calls cadastrarFornecedor and
     * cadastrarCliente in that order. The second call runs even when the first fails. It returns
     * the customer reply, or null when the custom flag is off.
     */
    private String integracionTotvs(PuntoVenta puntoVenta) throws Exception {

        if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.INTEGRACION_TOTVS.getDescricao())) {
            validaCampos(puntoVenta);

            String endpointFornecedor = getEndpointFornecedor();
            String endpointCliente = getEndpointCliente();
            String xidsvp = puntoVenta.getNumPuntoVenta(); // chave padronizada de integracion

            String cnpjEmpresaProtheus = "25634551000138";
            String nome = puntoVenta.getNombpuntoventa();
            nome = removerAcentosCaracteresEspeciaisTotvs(nome);

            String cgc = puntoVenta.getNumDoCPuntoVenta();
            // Street and number are joined by a comma; "Rua A" and 12 give "Rua A,12". The
            // cleaning below turns the comma into a space, giving "Rua A 12".
            String endereco = puntoVenta.getDireccioncalle() + "," + (puntoVenta.getDireccionnumero() == null ? "" : puntoVenta.getDireccionnumero());
            endereco = removerAcentosCaracteresEspeciaisTotvs(endereco);
            String complemen = puntoVenta.getCompl() == null ? "" : puntoVenta.getCompl();
            complemen = removerAcentosCaracteresEspeciaisTotvs(complemen);
            String bairro = puntoVenta.getColonia() == null ? null : puntoVenta.getColonia().getDesccolonia();
            bairro = removerAcentosCaracteresEspeciaisTotvs(bairro);
            // With colonia set, its ciudad, codmunicipio and estado must all be non-null.
            String codmun = puntoVenta.getColonia() == null ? null : puntoVenta.getColonia().getCiudad().getCodmunicipio().toString();
            // The municipality code is padded to five digits, so 123 becomes "00123". A longer
            // code is left unchanged, and no colonia gives "".
            codmun = codmun == null ? "" : StringUtils.leftPad(codmun, 5, '0');
            String est = puntoVenta.getColonia() == null ? null : puntoVenta.getColonia().getCiudad().getEstado().getCveestado();
            String codpais = Atributos.CodPaisBanco.BRASIL.getValor();
            // validaCampos has already required codpostal, so cep is its text form.
            String cep = puntoVenta.getCodpostal() != null ? puntoVenta.getCodpostal().toString() : null;
            String tel = puntoVenta.getNumtelefonouno();
            String ddd = null;
            try {
                // "(11)98765-4321" splits into ddd "11" and tel "98765-4321". Text without ")" has
                // no second element, so the catch restores the full number and clears ddd.
                String[] telefone = tel == null ? null : tel.split("\\)");
                ddd = tel == null ? null : telefone[0].replaceAll("\\(", "");
                tel = tel == null ? null : telefone[1].replaceAll("\\(", "");
            } catch (Exception e) {
                tel = puntoVenta.getNumtelefonouno();
                ddd = null;
            }
            String email = puntoVenta.getDescCorreo() == null ? "" : puntoVenta.getDescCorreo();
            email = removerCaracteresInvalidosXml(email);
            String fax = puntoVenta.getNumfax() == null ? "" : puntoVenta.getNumfax();
            String inscr = puntoVenta.getNumIEPuntoVenta();
            String inscrm = Atributos.InscricaoMunicipal.ISENTO.name();
            // The short name prefers razonSocial and falls back to the point name.
            String nreduz = puntoVenta.getRazonSocial() != null ? puntoVenta.getRazonSocial() : puntoVenta.getNombpuntoventa();
            nreduz = removerAcentosCaracteresEspeciaisTotvs(nreduz);
            String simpnac = Atributos.ContribuinteSimplesNacional.NAO.getValor();
            String tppessoa = Atributos.TipoFornecedor.OS.name(); // <- esse é somente do caso de fornecedores
            String tppessoaCliente = Atributos.TipoCliente.F.name();
            String tipoPessoa = Atributos.TipoPessoa.F.name();
            // The person type comes from the digit count: an 11-digit CPF keeps F, and a 14-digit
            // CNPJ becomes J.
            if (isCNPJ(cgc)) {
                tipoPessoa = Atributos.TipoPessoa.J.name();
            }

            // A blank comment is sent as the fixed text "sem obs.", so the field is never empty.
            String obs = StringUtils.isBlank(puntoVenta.getComentarios()) ? "sem obs." : puntoVenta.getComentarios();

            String contaFornecedor = "2150301001001";
            String contaCliente = "1120101005001";
            String naturez = "";
            String cnae = "";
            String fator = "";

            // validaCampos has required AgenciaId and its number, so agencia starts non-null here.
            String agencia = puntoVenta.getAgenciaId() == null ? "" : puntoVenta.getAgenciaId().getNumagencia();
            String dgverag = "";

            // "1234-5" splits into agencia "1234" and dgverag "5". Without a hyphen, index 1
            // throws before dgverag is assigned, so the catch restores the full text and dgverag
            // keeps "".
            try {
                String[] agenciaComp = agencia == null ? null : agencia.split("-");
                agencia = agencia == null ? null : agenciaComp[0];
                dgverag = agencia == null ? null : agenciaComp[1];
            } catch (Exception e) {
                agencia = puntoVenta.getAgenciaId() == null ? "" : puntoVenta.getAgenciaId().getNumagencia();
            }

            // validaCampos guarantees that AgenciaId, its bank and the bank code are set, so these
            // null checks always take the second branch.
            String banco = puntoVenta.getAgenciaId().getInstiFinanceiraId() == null ? "" : puntoVenta.getAgenciaId().getInstiFinanceiraId().getCodigo();
            String ctacorr = puntoVenta.getAgenciaId() == null ? "" : puntoVenta.getAgenciaId().getNumconta();
            String dgverct = puntoVenta.getAgenciaId() == null ? "" : puntoVenta.getAgenciaId().getDigito();

            String resp = null;
            Exception respEx = null;
            // A failure is stored, not thrown, so customer registration is still attempted.
            try {
                resp = TotvsService.cadastrarFornecedor(endpointFornecedor, bairro, cep, cgc, cnae, codmun, codpais, complemen, contaFornecedor, ddd, email, endereco, est, inscr, inscrm, naturez, nreduz, nome, simpnac, tel, tipoPessoa, tppessoa, cnpjEmpresaProtheus, xidsvp, agencia, banco, dgverag, ctacorr, dgverct);
            } catch (Exception e) {
                log.error("", e);
                respEx = e;
            }

            String contrib = Atributos.ContribuinteICMS.NAO.getValor();
            String entid = Atributos.TipoEntidade.TRANSPORTE_PASSAGEIRO.getValor();
            String pais = "";

            // resp is overwritten, so the supplier reply is never returned or checked.
            try {
                resp = TotvsService.cadastrarCliente(endpointCliente, bairro, cep, cgc, codmun, codpais, complemen, contaCliente, contrib, ddd, email, cnpjEmpresaProtheus, endereco, entid, fator, fax, inscr, inscrm, naturez, nreduz, nome, obs, pais, tppessoaCliente, tel, tipoPessoa, est, xidsvp);
            } catch (Exception e) {
                log.error("", e);
                respEx = e;
            }

            // repassa o ultimo erro ocorrido no cadastro de fornecedor ou cliente
            if (respEx != null) {
                // If only the supplier call failed, its exception is thrown even though the
                // customer call succeeded, and the customer reply is not returned. If both failed,
                // the customer's exception wins.
                throw respEx;
            }

            return resp;
        }

        return null;
    }

    /**
     * A missing constant gives "" as the endpoint. A present one returns its value as stored,
     * which may be null.
     */
    private String getEndpointFornecedor() {
        // endpoint esta na tabela de constantes
        Constante constante = constanteService.buscarPorNomeConstante("WS_TOTVS_FORNECEDOR_ENDPOINT");

        if (constante == null) {
            return "";
        }

        return constante.getValorconstante();
    }

    /**
     * Same lookup as getEndpointFornecedor, for the customer endpoint constant.
     */
    private String getEndpointCliente() {
        // endpoint esta na tabela de constantes
        Constante constante = constanteService.buscarPorNomeConstante("WS_TOTVS_CLIENTE_ENDPOINT");

        if (constante == null) {
            return "";
        }

        return constante.getValorconstante();
    }

    /**
     * Método para retornar apenas números em uma string
     */
    private String somenteNumeros(String s) {
        if (s == null || StringUtils.isBlank(s)) {
            return "";
        }
        s = StringUtils.trim(s);
        return s.replaceAll("[^0-9]", "");
    }

    /**
     * More than 11 digits counts as CNPJ. "12.345.678/0001-90" has 14 digits and gives true, while
     * null or blank reduces to "" and gives false.
     */
    private boolean isCNPJ(String vlr) {
        vlr = somenteNumeros(vlr);
        return vlr.length() > 11;
    }

    /**
     * Removes characters outside the XML 1.0 character set, so the values can go into an XML
     * message. Null is returned as null.
     */
    private String removerCaracteresInvalidosXml(String s) {
        if (s == null) {
            return s;
        }
        // Tab, line feed, carriage return and the listed BMP and supplementary ranges are kept.
        // Other control characters and surrogate or FFFE/FFFF code units are dropped.
        String re = "[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]";
        return s.replaceAll(re, "");
    }

    /**
     * Blank input, null included, is returned unchanged without trimming.
     */
    private String removerAcentosCaracteresEspeciaisTotvs(String s) {
        if (StringUtils.isBlank(s)) {
            return s;
        }

        s = StringUtils.trim(s);
        s = removerCaracteresInvalidosXml(s);

        // NFD splits an accented letter into its base letter plus a combining mark, and the ASCII
        // filter drops the mark. Every non-word character then becomes a space, so "São José-SP"
        // gives "Sao Jose SP". Underscores and digits stay.
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").replaceAll("\\W", " ");
    }

    @Override
    public List<PuntoVentaVO> buscaPuntoVentaEmpresaSemECF(Empresa empresa) {

        return puntoVentaDAO.buscaPuntoVentaEmpresaSemECF(empresa);
    }

    /**
     * Collects the company ids. A null or empty list returns null, not an empty list, so callers
     * must check for null.
     */
    @Override
    public List<PuntoVenta> buscarPuntoVentaPtoVtaComissao(List<Empresa> empresas) {
        List<Integer> empresasId = new ArrayList<Integer>();

        if (empresas != null) {
            for (Empresa empresa : empresas) {
                empresasId.add(empresa.getEmpresaId());
            }
        }

        if (!empresasId.isEmpty()) {
            return puntoVentaDAO.buscarPuntoVentaPtoVtaComissao(empresasId);
        } else {
            return null;
        }
    }

    /**
     * The user id comes from UsuarioLogado, so this needs a logged-in user in the current context.
     */
    @Override
    public List<PuntoVenta> getPuntoVentaUsuarioLogeado() {

        return puntoVentaDAO.getPuntoVentaUsuario(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    }


	/**
	 * Hands back whatever the DAO method of the same name returns, with no filtering here.
	 */
	@Override
	public List<PuntoVenta> obterTodasRutasRetornandoRutaIdIdAndNome() {
		
		return puntoVentaDAO.obterTodasRutasRetornandoRutaIdIdAndNome();
	}
}
