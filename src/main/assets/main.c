/* The packaged C program: Android.mk's LOCAL_SRC_FILES names it and the engine runs it. */
int init(void)
{
	return 0;
}
