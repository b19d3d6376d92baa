package credentials;

/**
 * Abstract base type of a credential request option.
 */
public abstract class CredentialOptionBase extends CredentialOptionModel {}
