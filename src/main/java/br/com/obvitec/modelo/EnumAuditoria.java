package br.com.obvitec.modelo;

/**
 * Esta classe indica o tipo de log de auditoria que deve ser gerado
 */
public enum EnumAuditoria {
    /**
     * Para registrar os logs de ações realizadas.
     */
    LOG,
    /**
     * Para registrar um erro (registrado como erro no log).
     */
    LOGERRO,
    /**
     * Utilizar caso queira avisar somente.
     */
    AVISO,
    /**
     * Para avisar que houve um erro (registrado como erro no log).
     */
    AVISOERRO,
    /**
     * Avisa sobre uma situação crítica.
     */
    AVISOCRITICO
}
